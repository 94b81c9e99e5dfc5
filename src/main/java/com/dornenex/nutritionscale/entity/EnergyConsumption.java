package com.dornenex.nutritionscale.entity;

/**
 * One logged exercise of the day: the sport, how many minutes, and the kcal it used.
 */
public class EnergyConsumption {
    public int id;
    public String sport_name;
    public String time;
    public String consume;

    public int getId() {
        return id;
    }

    public String getSport_name() {
        return sport_name;
    }

    public String getTime() {
        return time;
    }

    public String getConsume() {
        return consume;
    }

    @Override
    public String toString() {
        return "EnergyConsumption{id=" + id + ", sport_name='" + sport_name + "', time='" + time
                + "', consume='" + consume + "'}";
    }
}
