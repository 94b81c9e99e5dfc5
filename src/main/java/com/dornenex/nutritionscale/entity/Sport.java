/*
 * Mutable record of one sport: a numeric id and type, a name and consumption as text, three
 * condition strings, a time string and an Energy reference. The no-argument constructor leaves
 * every field at its default. The four-argument constructor sets only id, type, name and
 * consumption, and leaves the conditions, time and energy null. getTime is the only accessor that
 * substitutes a value for null.
 */
package com.dornenex.nutritionscale.entity;

public class Sport {

	public int id;
    public int sport_type;
    public String sport_name;
    /**
     * Consumption is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    public String sport_consume;

    public String sex_conditions;
    public String weight_conditions;
    public String fixed_conditions;
    public String time;
    public Energy energy;

	public Sport() {
	}

	/**
	 * Conditions, time and energy stay null after this constructor, so set them afterwards if
	 * later code reads them.
	 */
	public Sport(int id, int sport_type, String sport_name, String sport_consume) {

		this.id = id;
		this.sport_type = sport_type;
		this.sport_name = sport_name;
		this.sport_consume = sport_consume;
	}

	public Energy getEnergy() {
		return energy;
	}

	public String getFixed_conditions() {
		return fixed_conditions;
	}

	public int getId() {
        return id;
    }

    public String getSex_conditions() {
		return sex_conditions;
	}

	public String getSport_consume() {
		return sport_consume;
	}

	public String getSport_name() {
		return sport_name;
	}

	public int getSport_type() {
		return sport_type;
	}

    public String getTime() {
	    // A Sport built with either constructor returns "" here until setTime is called, yet
	    // toString still prints time='null' because it reads the field directly.
	    return time == null ? "" : time;
    }

	public String getWeight_conditions() {
		return weight_conditions;
	}

	public void setEnergy(Energy energy) {
		this.energy = energy;
	}

	public void setFixed_conditions(String fixed_conditions) {
		this.fixed_conditions = fixed_conditions;
	}

	public void setId(int id) {
        this.id = id;
    }

    public void setSex_conditions(String sex_conditions) {
		this.sex_conditions = sex_conditions;
	}

	public void setSport_consume(String sport_consume) {
		this.sport_consume = sport_consume;
	}

	public void setSport_name(String sport_name) {
		this.sport_name = sport_name;
	}

	public void setSport_type(int sport_type) {
		this.sport_type = sport_type;
	}

    public void setTime(String time) {
        this.time = time;
    }

	public void setWeight_conditions(String weight_conditions) {
		this.weight_conditions = weight_conditions;
	}


    @Override
    public String toString() {
        return "Sport{" +
                "id=" + id +
                ", sport_type=" + sport_type +
                ", sport_name='" + sport_name + '\'' +
                ", sport_consume='" + sport_consume + '\'' +
                ", sex_conditions='" + sex_conditions + '\'' +
                ", weight_conditions='" + weight_conditions + '\'' +
                ", fixed_conditions='" + fixed_conditions + '\'' +
                ", time='" + time + '\'' +
                ", energy=" + energy +
                '}';
    }
}
