/*
 * Holds one full news entry with announce, body, date, id and title strings. Announce and title
 * are decoded by their setters, which the constructor calls.
 */
package com.alrolio.endocrino.Model;

import unnamed.TextDecoder;

public class FullNewsGetItem {

    public FullNewsGetItem(String announce, String body, String datetime, String id, String title){
        setAnnounce(announce);
        // Body is assigned directly rather than through setBody, so constructor input stays as
        // received while a later setBody call decodes it.
        this.body = body;
        setDate(datetime);
        setId(id);
        setTitle(title);
    }

    private String announce;
    private String body;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getAnnounce() {
        return announce;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAnnounce(String announce) {

        this.announce = TextDecoder.decode(announce);
    }

    public void setBody(String body) {
        this.body = TextDecoder.decode(body);
    }

    public void setTitle(String title) {
        this.title = TextDecoder.decode(title);
    }

    private String date;
    private String id;
    private String title;
}
