/*
 * Reads drug reference data from an encrypted SQLCipher database: ClinicoPhPointers groups by
 * level or parent, the documents listed under a group, and the full section-by-section description
 * of one document. Each public method first resolves the database password from shared
 * preferences, deriving and caching it through TokenHelpers when it is absent. It then opens its
 * own connection through DatabaseHelper and closes it in a finally block. getDrugInfoAdapterItems
 * and getDrugItem call isColumnExist or IsTableExists before their main query, so one call opens
 * the database twice in sequence. Values are placed into SQL as quoted literals after escapeSql
 * doubles their single quotes.
 */
package com.alrolio.endocrino.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.alrolio.endocrino.R;

import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.sqlcipher.database.SQLiteDatabase;

import unnamed.DatabaseHelper;
import unnamed.DrugInfo;
import unnamed.DrugItem;
import unnamed.FarmoGroup;
import unnamed.TokenHelpers;
import com.alrolio.endocrino.Model.TextEditor;
import unnamed.PropertyItem;
import unnamed.SectionTextRegistry;
import unnamed.PropertyValue;
import unnamed.ErrorReporter;

/**
 * All members are static, so no state is kept between calls except the password cached in the
 * preferences file.
 */
public class DBHelper {

    /**
     * Detail query for one document. #ExtFields# is replaced with ProductTypeCode or removed, and
     * the caller appends the escaped document ID and a closing quote. Column order matters:
     * getDrugInfoAdapterItems reads indices 0 and 1 as ArticleID and RusName, and walks index 2
     * through StorageCondition as display sections.
     */
    private static final String DRUGS_BY_SUBSTANCE_DB_REQUEST =
            "select ArticleID,RusName,ShowImage,YearEdition,CompiledComposition,CategoryName as CategoryName,PhInfluence,PhKinetics,Indication,Dosage,SideEffects,ContraIndication,Lactation,SpecialInstruction,OverDosage,Interaction,PharmDelivery,StorageCondition,Elaboration,ProducerName as InfoPageName #ExtFields#\n" +
            "           from DocumentListView \n" +
            "           where DocumentID = '";

    /**
     * Column names that get special handling in the section loop: ShowImage switches to loading
     * picture blobs, and YearEdition to a formatted edition line.
     */
    private static final String CnShowImage = "ShowImage";
    private static final String CnYearEdition = "YearEdition";

    /**
     * Collects the image blobs linked to a document through Product and Product_Picture; %s takes
     * the escaped document ID inside the quotes.
     */
    private static final String GET_IMAGES_REQUEST =
            "SELECT p.Image as Image, p.PictureID as PictureID " +
            "FROM Product pr " +
            "INNER JOIN Product_Picture pp ON pp.ProductID = pr.ProductID " +
            "INNER JOIN Picture p ON p.PictureID = pp.PictureID " +
            "WHERE pr.DocumentID = '%s'";

    private static final String[] PROPERTY_NAMES = {"\u0418\u0437\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u044f \u043f\u0440\u043e\u0434\u0443\u043a\u0442\u0430",
            "\u0413\u043e\u0434 \u0441\u043e\u0441\u0442\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u043e\u043f\u0438\u0441\u0430\u043d\u0438\u044f",
            "\u0424\u043e\u0440\u043c\u0430 \u0432\u044b\u043f\u0443\u0441\u043a\u0430, \u0441\u043e\u0441\u0442\u0430\u0432 \u0438 \u0443\u043f\u0430\u043a\u043e\u0432\u043a\u0430",
            "\u0424\u0430\u0440\u043c\u0430\u043a\u043e\u043b\u043e\u0433\u0438\u0447\u0435\u0441\u043a\u0430\u044f \u0433\u0440\u0443\u043f\u043f\u0430",
            "\u0424\u0430\u0440\u043c\u0430\u043a\u043e\u043b\u043e\u0433\u0438\u0447\u0435\u0441\u043a\u043e\u0435 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435",
            "\u0424\u0430\u0440\u043c\u0430\u043a\u043e\u043a\u0438\u043d\u0435\u0442\u0438\u043a\u0430",
            "\u041f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u044f",
            "\u0420\u0435\u0436\u0438\u043c \u0434\u043e\u0437\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f",
            "\u041f\u043e\u0431\u043e\u0447\u043d\u043e\u0435 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435",
            "\u041f\u0440\u043e\u0442\u0438\u0432\u043e\u043f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u044f \u043a \u043f\u0440\u0438\u043c\u0435\u043d\u0435\u043d\u0438\u044e",
            "\u041f\u0440\u0438 \u0431\u0435\u0440\u0435\u043c\u0435\u043d\u043d\u043e\u0441\u0442\u0438, \u0440\u043e\u0434\u0430\u0445 \u0438 \u043b\u0430\u043a\u0442\u0430\u0446\u0438\u0438",
            "\u041e\u0441\u043e\u0431\u044b\u0435 \u0443\u043a\u0430\u0437\u0430\u043d\u0438\u044f",
            "\u041f\u0435\u0440\u0435\u0434\u043e\u0437\u0438\u0440\u043e\u0432\u043a\u0430",
            "\u041b\u0435\u043a\u0430\u0440\u0441\u0442\u0432\u0435\u043d\u043d\u043e\u0435 \u0432\u0437\u0430\u0438\u043c\u043e\u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435",
            "\u0423\u0441\u043b\u043e\u0432\u0438\u044f \u043e\u0442\u043f\u0443\u0441\u043a\u0430 \u0438\u0437 \u0430\u043f\u0442\u0435\u043a",
            "\u0423\u0441\u043b\u043e\u0432\u0438\u044f \u0438 \u0441\u0440\u043e\u043a\u0438 \u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f"};

    // Экранирует одинарные кавычки для подстановки значения в SQL-литерал
    private static String escapeSql(String value) {
        // String.valueOf turns a null argument into the text null, so a null value is matched as
        // that literal word. Example: O'Neil becomes O''Neil, which SQLite reads back as O'Neil
        // inside the quoted literal.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Turns each row into a FarmoGroup that keeps only Name and Code, in cursor order. The caller
     * owns the cursor and closes it. An empty cursor yields an empty list, because isAfterLast is
     * already true after moveToFirst.
     */
    private static List<FarmoGroup> farmoGroupsDataCursorToList(Cursor cursor) {
        List<FarmoGroup> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            FarmoGroup fg = new FarmoGroup();
            String Name = cursor.getString(cursor.getColumnIndex("Name"));
            String Code = cursor.getString(cursor.getColumnIndex("Code"));
            fg.name = Name;
            fg.code = Code;

            list.add(fg);
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * Counts the ClinicoPhPointers children of a parent code that have ShowInProduct = 1, and
     * returns 0 when the count query yields no row.
     */
    public static int getClinicoCount(Context context, String documentClinicoCode) {
        // The password comes from preferences. When it is missing, it is derived from the stored
        // token2 and the db_key string resource, or left empty if token2 is absent. The result is
        // then cached, so later calls skip the derivation. Every public method repeats this block.
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String pwdDB = sp.getString("password", null);
        if (pwdDB == null) {
            pwdDB = "";
            String pwd2 = sp.getString("token2", "");
            if (!pwd2.equals("")) {
                pwdDB = TokenHelpers.prepareToken(1, 1, pwd2);
                pwdDB = TokenHelpers.buildPassword(context.getString(R.string.db_key), pwdDB, 0, 16);
            }
            TokenHelpers.putString(sp, "password", pwdDB);
        }

        DatabaseHelper dh = new DatabaseHelper(context);

        SQLiteDatabase db = null;
        try {
            db = dh.openDatabase(pwdDB);
        } catch (ZipException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e);
        }

        String sql = "Select count(*) From ClinicoPhPointers " +
                "WHERE ClinicoPhPointers.ParentCode = '" + escapeSql(documentClinicoCode) + "' AND ShowInProduct = 1";

        Cursor cClinico = db.rawQuery(sql, null);
        try {
            if (!cClinico.moveToFirst()) {
                return 0;
            }
            else {
                return cClinico.getInt(0);
            }
        } finally {
            // The finally block closes both the cursor and the database on either return path.
            cClinico.close();
            db.close();
        }
    }

    /**
     * Builds the detail model for one document: its name, elaboration, producer, product type
     * label and a list of captioned sections. DrugInfo fields are set only when a row is found, so
     * a missing document returns a DrugInfo with its default values.
     */
    public static DrugInfo getDrugInfoAdapterItems(Context context, String drugId) {
        DrugInfo drugInfo = new DrugInfo();
        ArrayList<PropertyItem> propertyItemList = new ArrayList<>();
        String drugName = null;
        String Elaboration = null;
        String InfoPageName = null;

        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String pwdDB = sp.getString("password", null);
        if (pwdDB == null) {
            pwdDB = "";
            String pwd2 = sp.getString("token2", "");
            if (!pwd2.equals("")) {
                pwdDB = TokenHelpers.prepareToken(1, 1, pwd2);
                pwdDB = TokenHelpers.buildPassword(context.getString(R.string.db_key), pwdDB, 0, 16);
            }
            TokenHelpers.putString(sp, "password", pwdDB);
        }

        DatabaseHelper dh = new DatabaseHelper(context);

        SQLiteDatabase db = null;
        try {
            db = dh.openDatabase(pwdDB);
        } catch (ZipException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e);
        }

        String sql = DRUGS_BY_SUBSTANCE_DB_REQUEST + escapeSql(drugId) + "'";
        // Older databases lack ProductTypeCode in DocumentListView, so that column is requested
        // only when it exists. This choice also changes the loop bound further down.
        boolean isOldVersionDB = !isColumnExist(context, "DocumentListView", "ProductTypeCode");

        if(!isOldVersionDB){
            sql = sql.replace("#ExtFields#",", ProductTypeCode ");
        } else {
            sql = sql.replace("#ExtFields#","");
        }

        String ProductTypeCode = "";

        Cursor cursor = db.rawQuery(sql,null);

        try {
            if (cursor.moveToFirst()) {

                int ArticleID = cursor.getInt(0);
                String RusName = cursor.getString(1);
                drugName = TextEditor.filterText(RusName);

                // A document with ArticleID 100 gets a leading item captioned ~ that carries no
                // values.
                if(ArticleID == 100)
                    propertyItemList.add(new PropertyItem("~", null, true));

                Elaboration = cursor.getString(cursor.getColumnIndex("Elaboration"));
                Elaboration = TextEditor.filterText(Elaboration);

                // A null producer becomes an empty string, so companyName is never null when a row
                // is found.
                InfoPageName = cursor.isNull(cursor.getColumnIndex("InfoPageName")) ?
                        "" : cursor.getString(cursor.getColumnIndex("InfoPageName"));

                if (cursor.getColumnIndex("ProductTypeCode") >= 0)
                    ProductTypeCode = cursor.getString(cursor.getColumnIndex("ProductTypeCode"));

                // Skips ArticleID and RusName at indices 0 and 1, and stops before the trailing
                // Elaboration and InfoPageName, plus ProductTypeCode when it was requested.
                // Example: the older schema returns 20 columns, so i runs from 2 to 17. The newer
                // one returns 21, and 21-2-1 = 18 also stops at 17, which is StorageCondition.
                for (int i = 2; i < cursor.getColumnCount() - 2 - (isOldVersionDB ? 0 : 1); i++) {
                    // A null column produces no section at all.
                    if (!cursor.isNull(i)) {
                        String cn = cursor.getColumnName(i);

                        PropertyValue currentPropertyValue = null;
                        if (cn.equals(CnShowImage)) {
                            // Pictures are loaded only when ShowImage equals 1. The document's
                            // blobs are gathered in query order, and null blobs are skipped.
                            if (cursor.getInt(i) != 1)
                                continue;

                            Cursor cursorImages = db.rawQuery(String.format(GET_IMAGES_REQUEST, escapeSql(drugId)), null);

                            if(cursorImages != null && cursorImages.moveToFirst()){

                                ArrayList<byte[]> arrayImages = new ArrayList<>();

                                do {
                                    byte []imageBytes = cursorImages.getBlob(cursorImages.getColumnIndex("Image"));
                                    if(imageBytes != null)
                                        arrayImages.add(imageBytes);
                                } while (cursorImages.moveToNext());
                                // currentPropertyValue is set only when at least one picture row
                                // exists; otherwise it stays null and is still wrapped in the list
                                // below.
                                currentPropertyValue = new PropertyValue();
                                currentPropertyValue.images = arrayImages;
                            }
                            if (cursorImages != null)
                                cursorImages.close();
                        } else {

                            String description = cursor.getString(i);
                            if (cn.equals(CnYearEdition)) {
                                // YearEdition is shown only for articles other than 100 whose
                                // value is neither empty nor 0, formatted through the
                                // year_edition_text_article resource. Any other case is blanked so
                                // the length check below drops it.
                                if (ArticleID != 100 && !TextUtils.isEmpty(description) && !"0".equals(description)) {
                                    description = context.getString(R.string.year_edition_text_article, description);
                                } else {
                                    description = "";
                                }
                            }

                            // Empty text yields no section.
                            if (description.length() == 0)
                                continue;

                            // Section text is converted to HTML by HtmlUtil before it is stored in
                            // the PropertyValue.
                            String descriptionHtml = HtmlUtil.formatHtml(context, description);

                            currentPropertyValue = new PropertyValue();
                            currentPropertyValue.html = descriptionHtml;
                        }

                        ArrayList<PropertyValue> arrayListDescriptions = new ArrayList<>();
                        arrayListDescriptions.add(currentPropertyValue);
                        // The caption depends on both the column name and the article kind; see
                        // getDocumentPropertyName for how ArticleID 100 is remapped.
                        String caption = getDocumentPropertyName(cn, ArticleID, ProductTypeCode);
                        if(caption != "")
                             propertyItemList.add(new PropertyItem(caption, arrayListDescriptions, false));
                    }
                }

                drugInfo.items = propertyItemList;
                drugInfo.name = drugName;
                drugInfo.elaboration = Elaboration;
                drugInfo.companyName = InfoPageName;
                // drugId must be decimal integer text here, because Integer.valueOf throws
                // NumberFormatException otherwise.
                drugInfo.id = Integer.valueOf(drugId);
                drugInfo.typeName = getProductTypeName(ProductTypeCode);
            }
        } finally {
            cursor.close();
            db.close();
        }

        return drugInfo;
    }

    /**
     * Looks up a section caption in SectionTextRegistry by column name and ArticleID. For
     * ArticleID 100, the product type code, compared case-insensitively, chooses the ArticleID
     * used for the lookup: BAD 6, MI 7, NUTR 9, COSM 10, PARA 11, and 2 for any other or empty
     * code. Example: nutr becomes NUTR and looks up 9. Other ArticleIDs are passed through
     * unchanged.
     */
    private static String getDocumentPropertyName(String cn, Integer ArticleID, String ProductTypeCode) {
        if (ArticleID == 100){
            if (ProductTypeCode != null && !TextUtils.isEmpty(ProductTypeCode)) {
                switch (ProductTypeCode.toUpperCase()) {
                    case "BAD":
                        ArticleID = 6;
                        break;
                    case "MI":
                        ArticleID = 7;
                        break;
                    case "NUTR":
                        ArticleID = 9;
                        break;
                    case "COSM":
                        ArticleID = 10;
                        break;
                    case "PARA":
                        ArticleID = 11;
                        break;
                    default:
                        ArticleID = 2;
                }
            } else {
                ArticleID = 2;
            }
        }
       return SectionTextRegistry.getInstance().findText(cn, ArticleID);
    }

    /**
     * Returns a display label only for the BAD and MI codes, compared case-insensitively; null,
     * empty and any other code give an empty string.
     */
    private static String getProductTypeName(String productTypeCode) {
        if (productTypeCode != null && !TextUtils.isEmpty(productTypeCode)) {
            switch (productTypeCode.toUpperCase()) {
                case "BAD":
                    return "БАД";
                case "MI":
                    return "МИ";
                default:
                    return "";
            }
        }
        else
            return "";
    }

    /**
     * Lists the documents under a group code. The Document query joins through
     * Document_ClPhPointers and excludes ArticleID 1. When DocumentCategoryListView exists, a
     * simpler view query replaces it and matches on CategoryCode instead.
     */
    public static ArrayList<DrugItem> getDrugItem(Context context, String code) {

        // The InfoPageName subquery takes a single InfoPage name per document through limit 1.
        String sql = "SELECT doc.*, \n" +
                " (select inp.RusName \n" +
                "  from Document_InfoPage di\n" +
                "   inner join InfoPage inp \n" +
                "    on inp.InfoPageID = di.InfoPageID  \n" +
                "  where di.DocumentID = doc.DocumentID limit 1) as InfoPageName \n" +
                "FROM Document doc \n" +
                " inner join Document_ClPhPointers di\n" +
                "  on di.DocumentID = doc.DocumentID\n" +
                " inner join ClinicoPhPointers cpp\n" +
                "  on cpp.ClPhPointerID = di.ClPhPointerID\n" +
                "WHERE cpp.Code = '" + escapeSql(code) + "' and doc.ArticleID <> 1\n" +
                "ORDER BY doc.PosNumb, upper(doc.RusName)";

        // IsTableExists opens and closes the database on its own before this method opens it
        // again.
        if (IsTableExists(context, "DocumentCategoryListView")) {
            sql = "select \n" +
                    "\tDocumentID, \n" +
                    "\tRusName,\n" +
                    "\tElaboration, \n" +
                    "\tProducerName as InfoPageName,\n" +
                    "\tPosNumb,\n" +
                    "\tIsMarked\n" +
                    "from DocumentCategoryListView\n" +
                    "where  CategoryCode = '" + escapeSql(code) + "'\n" +
                    "ORDER BY PosNumb, upper(RusName)";
        }

        ArrayList<DrugItem> drugItemArrayList = new ArrayList<>();
        SQLiteDatabase db;
        Cursor cursor = null;

        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String pwdDB = sp.getString("password", null);
        if (pwdDB == null) {
            pwdDB = "";
            String pwd2 = sp.getString("token2", "");
            if (!pwd2.equals("")) {
                pwdDB = TokenHelpers.prepareToken(1, 1, pwd2);
                pwdDB = TokenHelpers.buildPassword(context.getString(R.string.db_key), pwdDB, 0, 16);
            }
            TokenHelpers.putString(sp, "password", pwdDB);
        }

        DatabaseHelper dh = new DatabaseHelper(context);

        db = null;
        try {
            db = dh.openDatabase(pwdDB);
        } catch (ZipException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e);
        }

        cursor = db.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
            int indexPosNumb = 0;
            while (!cursor.isAfterLast()) {
                String DocumentID = cursor.getString(cursor.getColumnIndex("DocumentID"));
                String RusName = cursor.getString(cursor.getColumnIndex("RusName"));
                String InfoPageName = cursor.getString(cursor.getColumnIndex("InfoPageName"));
                String Elaboration = cursor.getString(cursor.getColumnIndex("Elaboration"));
                // PosNumb and IsMarked are read only when the result has those columns; a missing
                // column counts as 0.
                int PosNumb = cursor.getColumnIndex("PosNumb") != -1 ? cursor.getInt(cursor.getColumnIndex("PosNumb")) : 0;
                int IsMarked = cursor.getColumnIndex("IsMarked") != -1 ? cursor.getInt(cursor.getColumnIndex("IsMarked")) : 0;

                DrugItem newItem = new DrugItem();
                newItem.documentId = DocumentID;
                newItem.rusName = RusName;
                newItem.infoPageName = InfoPageName;
                newItem.elaboration = Elaboration;
                newItem.isMarked = IsMarked > 0;
                // Rows with a positive PosNumb are inserted at the front, in arrival order, and
                // the others are appended. Example: rows A(0), B(2), C(0), D(1) give [A], then
                // [B,A], then [B,A,C], then [B,D,A,C].
                if (PosNumb > 0){
                    drugItemArrayList.add(indexPosNumb, newItem);
                    indexPosNumb++;
                } else {
                    drugItemArrayList.add(newItem);
                }
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
            db.close();
        }
        return drugItemArrayList;
    }

    /**
     * Returns the groups at one level that have ShowInProduct = 1, sorted by name. Returns null
     * when context is null, before any database work.
     */
    public static List<FarmoGroup> getFarmoGroupsDataByLevel(Context context, int level) {
        Cursor cursor = null;

        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String pwdDB = sp.getString("password", null);
        if (pwdDB == null) {
            pwdDB = "";
            String pwd2 = sp.getString("token2", "");
            if (!pwd2.equals("")) {
                pwdDB = TokenHelpers.prepareToken(1, 1, pwd2);
                pwdDB = TokenHelpers.buildPassword(context.getString(R.string.db_key), pwdDB, 0, 16);
            }
            TokenHelpers.putString(sp, "password", pwdDB);
        }

        DatabaseHelper dh = new DatabaseHelper(context);

        SQLiteDatabase db = null;
        try {
            db = dh.openDatabase(pwdDB);
        } catch (ZipException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e);
        }

        try {
            // level is an int, so it is concatenated without quotes or escaping.
            String sql = "Select * From ClinicoPhPointers " +
                    "WHERE ClinicoPhPointers.Level = " + String.valueOf(level) + " AND ShowInProduct = 1 ORDER BY ClinicoPhPointers.Name";
            cursor = db.rawQuery(sql, null);
            return farmoGroupsDataCursorToList(cursor);
        } finally {
            if (cursor != null)
                if (!cursor.isClosed())
                    cursor.close();

            // An open database is closed here.
            if (db != null)
                if (db.isOpen())
                    db.close();
        }
    }


    /**
     * Returns the children of parentCode that have ShowInProduct = 1, sorted by name. Returns null
     * when context is null.
     */
    public static List<FarmoGroup> getFarmoGroupsDataByParentCode(Context context, String parentCode) {
        Cursor cursor = null;

        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String pwdDB = sp.getString("password", null);
        if (pwdDB == null) {
            pwdDB = "";
            String pwd2 = sp.getString("token2", "");
            if (!pwd2.equals("")) {
                pwdDB = TokenHelpers.prepareToken(1, 1, pwd2);
                pwdDB = TokenHelpers.buildPassword(context.getString(R.string.db_key), pwdDB, 0, 16);
            }
            TokenHelpers.putString(sp, "password", pwdDB);
        }

        DatabaseHelper dh = new DatabaseHelper(context);

        SQLiteDatabase db = null;
        try {
            db = dh.openDatabase(pwdDB);
        } catch (ZipException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e);
        }

        try {
            String sql = "Select * From ClinicoPhPointers " +
                    "WHERE ClinicoPhPointers.ParentCode = '" + escapeSql(parentCode) + "' AND ShowInProduct = 1 ORDER BY ClinicoPhPointers.Name";
            cursor = db.rawQuery(sql, null);
            return farmoGroupsDataCursorToList(cursor);
        } finally {
            if (cursor != null)
                if (!cursor.isClosed())
                    cursor.close();

            if (db != null)
                if (db.isOpen())
                    db.close();
        }
    }

    /**
     * Проверяет существование таблицы в БД
     *
     * @param tableName имя таблицы
     * @return true or false
     */
    public static boolean IsTableExists(Context context, String tableName) {

        // An empty name returns false without opening the database.
        if (tableName.isEmpty())
            return false;
        else {
            SQLiteDatabase db;
            SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            String pwdDB = sp.getString("password", null);
            if (pwdDB == null) {
                pwdDB = "";
                String pwd2 = sp.getString("token2", "");
                if (!pwd2.equals("")) {
                    pwdDB = TokenHelpers.prepareToken(1, 1, pwd2);
                    pwdDB = TokenHelpers.buildPassword(context.getString(R.string.db_key), pwdDB, 0, 16);
                }
                TokenHelpers.putString(sp, "password", pwdDB);
            }
            DatabaseHelper dh = new DatabaseHelper(context);

            db = null;
            try {
                db = dh.openDatabase(pwdDB);
            } catch (ZipException e) {
                e.printStackTrace();
                ErrorReporter.getInstance().report(e);
            }
            // sqlite_master lists views, indexes and triggers as well as tables, so any schema
            // object with this name counts as a match, including a view.
            Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE name='" + escapeSql(tableName) + "'", null);
            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            } finally {
                cursor.close();
                db.close();
            }
        }
    }

    /**
     * Проверяет существование поля в таблице БД
     */
    public static boolean isColumnExist(Context context, String tableName, String columnName) {
        // An empty table or column name returns false without opening the database.
        if (tableName.isEmpty() || columnName.isEmpty())
            return false;
        else {
            SQLiteDatabase db;
            Cursor cursor = null;
            boolean result = false;

            SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
            String pwdDB = sp.getString("password", null);
            if (pwdDB == null) {
                pwdDB = "";
                String pwd2 = sp.getString("token2", "");
                if (!pwd2.equals("")) {
                    pwdDB = TokenHelpers.prepareToken(1, 1, pwd2);
                    pwdDB = TokenHelpers.buildPassword(context.getString(R.string.db_key), pwdDB, 0, 16);
                }
                TokenHelpers.putString(sp, "password", pwdDB);
            }

            DatabaseHelper dh = new DatabaseHelper(context);

            db = null;
            try {
                db = dh.openDatabase(pwdDB);
            } catch (ZipException e) {
                e.printStackTrace();
                ErrorReporter.getInstance().report(e);
            }

            try {
                cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
                if (cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        // The match is exact and case-sensitive, and the loop keeps scanning after
                        // a match without changing the result.
                        if (name.equals(columnName)) {
                            result = true;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.getMessage();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
            return result;
        }
    }

}
