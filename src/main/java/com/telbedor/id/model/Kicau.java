/*
 * Mutable data holder for one ranking row, with an id, score and url as Strings and gantangan,
 * disq and click as ints. The only constructor takes all six values in field order, so no instance
 * exists without them; after that, each field changes only through its setter or by direct access
 * within the package.
 */
package com.telbedor.id.model;

public class Kicau{

    String ranking_id;
    int ranking_gantangan;
    String ranking_score;
    int ranking_disq;
    String ranking_url;
    int click;

    /**
     * Strings and ints alternate in the parameter list, so swapping two adjacent arguments fails
     * to compile, but swapping ranking_id with ranking_score or ranking_url still compiles.
     */
    public Kicau(String ranking_id, int ranking_gantangan, String ranking_score, int ranking_disq, String ranking_url, int click){
        this.ranking_id=ranking_id;
        this.ranking_gantangan=ranking_gantangan;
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
