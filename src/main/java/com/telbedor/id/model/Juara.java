/*
 * Holds two Strings, lomba and juara, which the constructor sets in that order and setters can
 * change; the fields are package-visible.
 */
package com.telbedor.id.model;

public class Juara {
    String lomba;
    String juara;

    public Juara(String lomba, String juara) {
        this.lomba = lomba;
        this.juara = juara;
    }

    public String getLomba() {
        return lomba;
    }

    public void setLomba(String lomba) {
        this.lomba = lomba;
    }

    public String getJuara() {
        return juara;
    }

    public void setJuara(String juara) {
        this.juara = juara;
    }
}
