package com.ixmevio.usa.main.data.models;

/**
 * A stored reminder. The number is the request code of its broadcast to AlarmReceiver, and the
 * time is the daily time it goes off, as "HH:mm".
 */
public class AlarmData {
    private Integer id;
    private int number;
    private String time;

    public AlarmData(Integer id, int number, String time) {
        this.id = id;
        this.number = number;
        this.time = time;
    }

    public Integer getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }
}
