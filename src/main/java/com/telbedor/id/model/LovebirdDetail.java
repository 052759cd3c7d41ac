/*
 * Mutable holder for three Strings, durasi, point and kualitas, all set by the constructor in that
 * order; because they share one type, reordered arguments still compile, and there is no
 * no-argument constructor.
 */
package com.telbedor.id.model;

public class LovebirdDetail {
    String durasi;
    String point;
    String kualitas;

    public LovebirdDetail(String durasi, String point, String kualitas){
        this.durasi=durasi;
        this.point=point;
        this.kualitas=kualitas;
    }

    public String getDurasi() {
        return durasi;
    }

    public void setDurasi(String durasi) {
        this.durasi = durasi;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getKualitas() {
        return kualitas;
    }

    public void setKualitas(String kualitas) {
        this.kualitas = kualitas;
    }
}
