/*
 * Mutable data holder for one kelas record, with four String fields and two int fields. It is
 * filled either all at once by the six-argument constructor or field by field through the setters.
 * The fields are package-private, so code in this package can also read and write them without the
 * accessors.
 */
package com.telbedor.id.model;

public class Kelas {

    String kelas_urutan;
    String kelas_id;
    int kelas_type;
    String kelas_nama;
    int kelas_status;
    String kelas_url;

    /**
     * Arguments follow field order; they mix Strings and ints, so a swapped String pair still
     * compiles.
     */
    public Kelas(String kelas_urutan,String kelas_id
            , int kelas_type, String kelas_nama, int kelas_status, String kelas_url){
        this.kelas_urutan=kelas_urutan;
        this.kelas_id=kelas_id;
        this.kelas_type=kelas_type;
        this.kelas_nama=kelas_nama;
        this.kelas_status=kelas_status;
        this.kelas_url=kelas_url;
    }

    /**
     * Leaves every String field null and both int fields 0 until the setters are called, so
     * readers of a partly filled instance must allow for both.
     */
    public Kelas(){

    }

    public int getKelas_type() {
        return kelas_type;
    }

    public void setKelas_type(int kelas_type) {
        this.kelas_type = kelas_type;
    }

    public String getKelas_url() {
        return kelas_url;
    }

    public void setKelas_url(String kelas_url) {
        this.kelas_url = kelas_url;
    }

    public String getKelas_urutan() {
        return kelas_urutan;
    }

    public void setKelas_urutan(String kelas_urutan) {
        this.kelas_urutan = kelas_urutan;
    }

    public String getKelas_id() {
        return kelas_id;
    }

    public void setKelas_id(String kelas_id) {
        this.kelas_id = kelas_id;
    }

    public String getKelas_nama() {
        return kelas_nama;
    }

    public void setKelas_nama(String kelas_nama) {
        this.kelas_nama = kelas_nama;
    }

    public int getKelas_status() {
        return kelas_status;
    }

    public void setKelas_status(int kelas_status) {
        this.kelas_status = kelas_status;
    }

}
