/*
 * Holds a news list entry: id and date as given, title and announce decoded by TextDecoder.decode
 * in both constructors and their setters, and an optional Photo carrying a server-relative image
 * path. getSourceImg turns that path into a full URL with TextUtil, HtmlUtil and
 * ApiClient.baseUrl.
 */
package com.alrolio.endocrino.Model;

import com.alrolio.endocrino.utils.HtmlUtil;
import com.alrolio.endocrino.utils.TextUtil;

import unnamed.ApiClient;
import unnamed.TextDecoder;

public class NewsGetItem {

    /**
     * A static nested class, so a Photo needs no enclosing NewsGetItem instance.
     */
    public static class Photo{
        private String path;

        public Photo(String path){
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Reads the private path directly and throws a NullPointerException for a null photo, so
         * getSourceImg checks photo for null before calling it.
         */
        public static String getPathOf(Photo photo){
            return photo.path;
        }
    }

    /**
     * Without a photo argument the photo field stays null, and getSourceImg returns null for such
     * items.
     */
    public NewsGetItem(String id, String date, String title, String announce){
        this.id = id;
        this.date = date;
        this.title = TextDecoder.decode(title);
        this.announce = TextDecoder.decode(announce);
    }
    public NewsGetItem(String id, String date, String title, String announce, Photo photo)
    {
        this.id = id;
        this.date = date;
        this.title = TextDecoder.decode(title);
        this.announce = TextDecoder.decode(announce);
        this.photo = photo;
    }

    public String getAnnounce() {
        return announce;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the Photo object itself, not a full URL; getSourceImg builds the URL.
     */
    public Photo getPhoto() {
        return photo;
    }

    /**
     * Returns null when there is no photo or when TextUtil.getEmpty yields null for its path;
     * otherwise the path is joined onto the app's server (ApiClient.baseUrl) by HtmlUtil.getUrl.
     */
    public String getSourceImg(){
        if (photo != null){
            if (TextUtil.getEmpty(Photo.getPathOf(photo)) != null){
                return HtmlUtil.getUrl(ApiClient.baseUrl, Photo.getPathOf(photo));
            }
        }
        return null;
    }

    public String getTitle() {
        return title;
    }
    public void setAnnounce(String announce) {
        this.announce = TextDecoder.decode(announce);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Passing null here makes getSourceImg return null again.
     */
    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setTitle(String title) {
        this.title = TextDecoder.decode(title);
    }

    private String id;

    private String date;

    private String title;

    private String announce;

    private Photo photo;
}
