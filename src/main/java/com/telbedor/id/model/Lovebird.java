/*
 * Mutable data holder for one ranking row, with the same id, gantangan, score, disq, url and click
 * fields as Kicau plus ranking_bunyi and ranking_last. It can be built empty and then filled
 * through the setters, or built whole with the eight-argument constructor. The fields are
 * package-private.
 */
package com.telbedor.id.model;

public class Lovebird{

    String ranking_id;
    int ranking_gantangan;
    String ranking_bunyi;
    String ranking_last;
    String ranking_score;
    int ranking_disq;
    String ranking_url;
    int click;

    /**
     * Leaves each String field null and each int field 0, so code that reads a partly filled
     * instance must allow for both.
     */
    public Lovebird(){

    }

    /**
     * Parameters follow field order; ranking_bunyi, ranking_last and ranking_score are three
     * adjacent Strings, so mixing them up still compiles.
     */
    public Lovebird(String ranking_id, int ranking_gantangan, String ranking_bunyi, String ranking_last, String ranking_score, int ranking_disq, String ranking_url, int click){
        this.ranking_id=ranking_id;
        this.ranking_gantangan=ranking_gantangan;
        this.ranking_bunyi=ranking_bunyi;
        this.ranking_last=ranking_last;
        this.ranking_score=ranking_score;
        this.ranking_disq=ranking_disq;
        this.ranking_url=ranking_url;
        this.click=click;
    }

    public String getRanking_url() {
        return ranking_url;
    }

    public void setRanking_url(String ranking_url) {
        this.ranking_url = ranking_url;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getRanking_id() {
        return ranking_id;
    }

    public void setRanking_id(String ranking_id) {
        this.ranking_id = ranking_id;
    }

    public int getRanking_gantangan() {
        return ranking_gantangan;
    }

    public void setRanking_gantangan(int ranking_gantangan) {
        this.ranking_gantangan = ranking_gantangan;
    }

    public String getRanking_bunyi() {
        return ranking_bunyi;
    }

    public void setRanking_bunyi(String ranking_bunyi) {
        this.ranking_bunyi = ranking_bunyi;
    }

    public String getRanking_last() {
        return ranking_last;
    }

    public void setRanking_last(String ranking_last) {
        this.ranking_last = ranking_last;
    }

    public String getRanking_score() {
        return ranking_score;
    }

    public void setRanking_score(String ranking_score) {
        this.ranking_score = ranking_score;
    }

    public int getRanking_disq() {
        return ranking_disq;
    }

    public void setRanking_disq(int ranking_disq) {
        this.ranking_disq = ranking_disq;
    }
}
