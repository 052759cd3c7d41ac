/*
 * One feed post built from a get_postingan row. Everything is fixed at construction except the
 * like count and is_like, which have setters, so the post can be updated in place after a like
 * without reloading the feed.
 */
package com.telbedor.id.model;

/**
 * One post of the feed. tipe is the file type ("image" shows src), date ends with the HH:mm time,
 * and is_like is above 0 once this member liked it.
 */
public class Omjuki {
    String id;
    String user;
    String konten;
    String date;
    String tipe;
    String src;
    /**
     * komen and suka hold the row's total_komentar and total_like counts.
     */
    int komen;
    int suka;
    int is_like;

    public Omjuki(String id, String user, String konten, String date, String tipe, String src, int komen, int suka, int is_like) {
        this.id = id;
        this.user = user;
        this.konten = konten;
        this.date = date;
        this.tipe = tipe;
        this.src = src;
        this.komen = komen;
        this.suka = suka;
        this.is_like = is_like;
    }

    public String getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getKonten() {
        return konten;
    }

    public String getDate() {
        return date;
    }

    public String getTipe() {
        return tipe;
    }

    public String getSrc() {
        return src;
    }

    public int getKomen() {
        return komen;
    }

    public int getSuka() {
        return suka;
    }

    /**
     * suka and is_like are separate fields, so setting one leaves the other as it was.
     */
    public void setSuka(int suka) {
        this.suka = suka;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
