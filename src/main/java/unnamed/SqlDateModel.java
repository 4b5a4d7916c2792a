/*
 * Wraps a date for FreeMarker templates and tags it with a date type chosen by the overloaded
 * constructors from the JDBC class passed in. The wrapped date cannot be null and is returned
 * exactly as given.
 */
package unnamed;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import freemarker.template.TemplateDateModel;

public class SqlDateModel implements TemplateDateModel {
    private final Date date;
    private final int dateType;

    /**
     * java.sql.Date passes 2, Time passes 1 and Timestamp passes 3, matching TemplateDateModel's
     * DATE, TIME and DATETIME constants.
     */
    public SqlDateModel(java.sql.Date date) {
        this(date, 2);
    }

    public SqlDateModel(Time time) {
        this(time, 1);
    }

    public SqlDateModel(Timestamp datetime) {
        this(datetime, 3);
    }

    /**
     * This constructor accepts any int as the type without checking it against those constants.
     */
    public SqlDateModel(Date date, int dateType) {
        if (date == null) {
            throw new IllegalArgumentException("date == null");
        } else {
            this.date = date;
            this.dateType = dateType;
        }
    }

    @Override
    public Date getAsDate() {
        return this.date;
    }

    @Override
    public int getDateType() {
        return this.dateType;
    }

    /**
     * Uses the wrapped object's own toString, so a Timestamp prints with its fractional seconds.
     */
    @Override
    public String toString() {
        return this.date.toString();
    }
}
