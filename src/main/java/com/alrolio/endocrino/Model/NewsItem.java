/*
 * Holds a news item with image and header image URLs, a date-time, an id and three text fields.
 * Description, content and title pass through TextDecoder.decode both in the constructor and in
 * their setters, while the URLs, date-time and id are stored unchanged.
 */
package com.alrolio.endocrino.Model;

import unnamed.TextDecoder;

public class NewsItem {

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = TextDecoder.decode(content);
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDescription(String description) {
        this.description = TextDecoder.decode(description);
    }

    /**
     * The header image URL is stored as given, with no decoding.
     */
    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = TextDecoder.decode(title);
    }

    /**
     * All seven parameters are Strings, with imageUrl first and id last, so a swapped argument
     * compiles without error and only shows up as wrong data.
     */
    public NewsItem(String imageUrl, String dateTime, String description, String content, String headerImageUrl, String title, String id) {

        this.imageUrl = imageUrl;
        this.dateTime = dateTime;
        this.description = TextDecoder.decode(description);
        this.content = TextDecoder.decode(content);
        this.headerImageUrl = headerImageUrl;
        this.title = TextDecoder.decode(title);
        this.id = id;
    }

    private String imageUrl;
    private String dateTime;
    private String description;
    private String content;
    private String headerImageUrl;
    private String title;
    private String id;
}
