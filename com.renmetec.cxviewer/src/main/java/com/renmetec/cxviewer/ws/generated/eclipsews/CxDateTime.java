package com.renmetec.cxviewer.ws.generated.eclipsews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CxDateTime complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CxDateTime", propOrder = { "year", "month", "day", "hour", "minute", "second" })
public class CxDateTime {

	// Each part is a primitive int with no range check, so an absent element reads as 0 and a
	// month of 13 passes through unchanged.
	@XmlElement(name = "Year")
	protected int year;
	@XmlElement(name = "Month")
	protected int month;
	@XmlElement(name = "Day")
	protected int day;
	@XmlElement(name = "Hour")
	protected int hour;
	@XmlElement(name = "Minute")
	protected int minute;
	// Second is the smallest unit held; this type carries no fractions of a second or time zone.
	@XmlElement(name = "Second")
	protected int second;

	/**
	 * Gets the value of the year property.
	 * 
	 */
	public int getYear() {
		return year;
	}

	/**
	 * Sets the value of the year property.
	 * 
	 */
	public void setYear(int value) {
		// Setters store each part as given; a date is only as valid as all six parts set together.
		this.year = value;
	}

	/**
	 * Gets the value of the month property.
	 * 
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * Sets the value of the month property.
	 * 
	 */
	public void setMonth(int value) {
		this.month = value;
	}

	/**
	 * Gets the value of the day property.
	 * 
	 */
	public int getDay() {
		return day;
	}

	/**
	 * Sets the value of the day property.
	 * 
	 */
	public void setDay(int value) {
		this.day = value;
	}

	/**
	 * Gets the value of the hour property.
	 * 
	 */
	public int getHour() {
		return hour;
	}

	/**
	 * Sets the value of the hour property.
	 * 
	 */
	public void setHour(int value) {
		this.hour = value;
	}

	/**
	 * Gets the value of the minute property.
	 * 
	 */
	public int getMinute() {
		return minute;
	}

	/**
	 * Sets the value of the minute property.
	 * 
	 */
	public void setMinute(int value) {
		this.minute = value;
	}

	/**
	 * Gets the value of the second property.
	 * 
	 */
	public int getSecond() {
		return second;
	}

	/**
	 * Sets the value of the second property.
	 * 
	 */
	public void setSecond(int value) {
		this.second = value;
	}

}
