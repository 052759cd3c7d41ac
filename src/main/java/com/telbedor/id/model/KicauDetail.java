/*
 * Mutable data holder for one detail record made of seven String fields, from id_penjurian through
 * pengurangan. No field is numeric, so every value arrives and leaves as text. The fields are
 * package-private and are set all at once by the constructor or one by one by the setters.
 */
package com.telbedor.id.model;

public class KicauDetail {
    String id_penjurian;
    String sesi;
    String irama;
    String tonjolan;
    String volume;
    String fisik;
    String pengurangan;

    /**
     * All seven parameters are Strings, so passing them out of field order still compiles and
     * silently stores values under the wrong fields.
     */
    public KicauDetail(String id_penjurian, String sesi,String irama,String tonjolan,String volume, String fisik, String pengurangan){
        this.id_penjurian=id_penjurian;
        this.sesi=sesi;
        this.irama=irama;
        this.tonjolan=tonjolan;
        this.volume=volume;
        this.fisik=fisik;
        this.pengurangan=pengurangan;
    }

    public String getId_penjurian() {
        return id_penjurian;
    }

    public void setId_penjurian(String id_penjurian) {
        this.id_penjurian = id_penjurian;
    }

    public String getSesi() {
        return sesi;
    }

    public void setSesi(String sesi) {
        this.sesi = sesi;
    }

    public String getIrama() {
        return irama;
    }

    public void setIrama(String irama) {
        this.irama = irama;
    }

    public String getTonjolan() {
        return tonjolan;
    }

    public void setTonjolan(String tonjolan) {
        this.tonjolan = tonjolan;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getFisik() {
        return fisik;
    }

    public void setFisik(String fisik) {
        this.fisik = fisik;
    }

    public String getPengurangan() {
        return pengurangan;
    }

    public void setPengurangan(String pengurangan) {
        this.pengurangan = pengurangan;
    }
}
