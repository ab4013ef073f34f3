/*
 * Turns an HTML string, parsed as XML, into view objects: a TableObj for each TABLE (rows of TD
 * text) and a TextObj for each P. getDomElement builds the DOM with external entity and DTD
 * loading switched off where the parser supports it, and returns null on any failure.
 * parseFromHTML walks the first body element through renderElement, which keeps tables and
 * paragraphs in document order and descends into every other element. parseTables instead gathers
 * every TABLE anywhere in the document. The class keeps no state between calls.
 */
package com.example.viewgen.utils;

import com.example.viewgen.datas.TableObj;
import com.example.viewgen.datas.TextObj;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DataParser {

    /**
     * renderElement compares these names ignoring case, but getElementsByTagName in an XML DOM
     * matches them exactly, so "table" is rendered but not found by parseTables.
     */
    public static final String TABLE_TAG = "TABLE";
    public static final String BODY_TAG = "body";
    public static final String TEXT_TAG = "P";
    public static final String TABLE_ROW_TAG = "TR";
    public static final String TABLE_LINE_TAG = "TD";
    /**
     * The input must be well-formed XML: an unclosed tag such as a bare br raises SAXException,
     * the stack trace is printed and null is returned, which both public callers turn into an
     * empty list.
     */
    private static Document getDomElement(String xml){
        DocumentBuilder db = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // keep external entities and DTDs from being loaded where the parser allows it
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException ignored) {
            // the parser does not support these features
        }
        try {
            db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            Document doc = db.parse(is);
            return doc;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return null;
        } catch (SAXException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the value of the first direct text child and skips element children, so for a node
     * holding "a", an element, then "c" it returns "a"; a null node or one without text children
     * gives "".
     */
    private String getElementValue(Node elem) {
        Node child;
        if( elem != null){
            if (elem.hasChildNodes()){
                for( child = elem.getFirstChild(); child != null; child = child.getNextSibling() ){
                    if( child.getNodeType() == Node.TEXT_NODE  ){
                        return child.getNodeValue();
                    }
                }
            }
        }
        return "";
    }
    /**
     * item(0) is null when no descendant has the tag, and getElementValue maps that to "".
     */
    private String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return this.getElementValue(n.item(0));
    }

    /**
     * Only the first body element is walked. Without a body element the list is empty.
     */
    public static List<Object> parseFromHTML(String html){
        ArrayList<Object> list = new ArrayList<>();
        Document doc = getDomElement(html);
        if(doc != null){
            NodeList nodeList = doc.getElementsByTagName(BODY_TAG);
            Element body = (Element) nodeList.item(0);
            // renderElement returns null for a body with no child nodes, hence the extra null
            // check before addAll.
            List<Object> ret = body != null ? renderElement(body) : null;
            if(ret != null)
                list.addAll(ret);
        }
        return list;
    }

    /**
     * Like parseFromHTML, unparsable input gives an empty list.
     */
    public static List<TableObj> parseTables(String html){
        Document doc = getDomElement(html);
        if(doc == null)
            return new ArrayList<>();
        NodeList nl = doc.getElementsByTagName(BODY_TAG);
        for(int temp = 0; temp < nl.getLength(); ++temp){
            Element element = (Element)nl.item(temp);
            if(element.getTagName().equalsIgnoreCase(TABLE_TAG)){

            }
        }
        // Every TABLE in the document is taken, inside body or not, in document order; a table
        // nested in another is listed on its own and its rows also appear in the outer table,
        // because getElementsByTagName searches all descendants.
        nl = doc.getElementsByTagName(TABLE_TAG);
        List<List<List<String>>> tablesList = new ArrayList();
        for(int i = 0; i < nl.getLength(); i++){
            Element table = (Element) nl.item(i);
            List<List<String>> tableList = new ArrayList<>();
            // Descendant search, so TR elements inside wrapper elements such as TBODY are found as
            // well.
            NodeList tableRows = table.getElementsByTagName(TABLE_ROW_TAG);
            for(int q = 0; q < tableRows.getLength(); q++){
                List<String> rowList = new ArrayList<>();
                Element row = (Element) tableRows.item(q);
                NodeList linesList = row.getElementsByTagName(TABLE_LINE_TAG);
                for(int k = 0; k < linesList.getLength(); k++){
                    Element tdLine = (Element) linesList.item(k);
                    String text = tdLine.getTextContent();
                    rowList.add(text);
                }
                tableList.add(rowList);
            }
            tablesList.add(tableList);
        }
        List<TableObj> ret = new ArrayList<>();
        for(int j = 0; j < tablesList.size(); j++){
            List<List<String>> rows = tablesList.get(j);
            TableObj obj = new TableObj(rows);
            ret.add(obj);
        }
        return ret;
    }

    /**
     * Returns a flat list in document order: a TABLE gives one TableObj and is not descended into,
     * a P gives one TextObj, any other element is recursed. Text lying directly under non-P
     * elements is dropped. For getHtmlDoc's body this yields a TableObj followed by a TextObj.
     */
    private static List<Object> renderElement(Element element){
        if(element.getTagName().equalsIgnoreCase(TABLE_TAG)){
            List<Object> list = new ArrayList<>();
            TableObj obj = renderTable(element);
            list.add(obj);
            return list;
        }else if(element.getTagName().equalsIgnoreCase(TEXT_TAG)){
            List<Object> list = new ArrayList<>();
            Object obj = renderText(element);
            list.add(obj);
            return list;
        }else{
            int childCount = element.getChildNodes().getLength();
            if(childCount > 0){
                List<Object> list = new ArrayList<>();
                NodeList nodes = element.getChildNodes();
                for(int i = 0; i < nodes.getLength(); i++){
                    Node node = nodes.item(i);
                    if(node instanceof Element){
                        List<Object> objList = renderElement((Element) node);
                        // Leaf elements return null and elements without tables or paragraphs
                        // return an empty list, so neither adds anything.
                        if(objList != null && !objList.isEmpty())
                            list.addAll(objList);
                    }
                }
                return list;
            }else{
                // Callers must handle null here rather than an empty list.
                return null;
            }
        }
    }
    /**
     * Builds one list per descendant TR holding the text of its TD cells; a row without TD gives
     * an empty row list. getHtmlTable's markup yields 2 rows of 2 cells.
     */
    private static TableObj renderTable(Element table){
        List<List<String>> list = new ArrayList<>();
        NodeList rows = table.getElementsByTagName(TABLE_ROW_TAG);
        for(int i = 0; i < rows.getLength(); i++){
            List<String> rowList = new ArrayList<>();
            Element row = (Element)rows.item(i);
            NodeList lineNodes = row.getElementsByTagName(TABLE_LINE_TAG);
            for(int j = 0; j < lineNodes.getLength(); j++){
                Element lineElement = (Element)lineNodes.item(j);
                String text = lineElement.getTextContent();
                rowList.add(text);
            }
            list.add(rowList);
        }
        TableObj obj = new TableObj(list);
        return obj;
    }
    /**
     * The text includes that of nested inline elements, with their tags removed.
     */
    private static Object renderText(Element element){
        String text = element.getTextContent();
        TextObj textObj = new TextObj();
        textObj.setText(text);
        return textObj;
    }
}
