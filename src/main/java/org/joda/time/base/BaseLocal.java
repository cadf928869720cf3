/*
 * Gives a partial date or time, held as indexed fields, its ordering, equality and hash code,
 * using only size(), getValue, getFieldType and getChronology. Subclasses supply getField for an
 * index and a chronology, and getFieldType reads each field's type from it using the partial's own
 * chronology.
 */
package org.joda.time.base;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import org.joda.time.Chronology;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;

public abstract class BaseLocal implements ReadablePartial, Comparable<ReadablePartial> {
    public static final long serialVersionUID = 276453175381783L;

    @Override
    public DateTimeFieldType getFieldType(int fieldIndex) {
        return getField(fieldIndex, getChronology()).getType();
    }

    /**
     * Both partials need the same size and the same field type at each index, or a
     * ClassCastException is thrown. Values are then compared from index 0 on, and the first
     * difference decides, so year 2020 month 5 sorts before 2020 month 7. Chronology plays no part
     * here, though equals checks it.
     */
    public int compareTo(ReadablePartial partial) {
        if (this == partial) {
            return 0;
        }
        if (size() != partial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        for (int i = 0; i < size(); i++) {
            if (getFieldType(i) != partial.getFieldType(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        for (int i2 = 0; i2 < size(); i2++) {
            if (getValue(i2) > partial.getValue(i2)) {
                return 1;
            }
            if (getValue(i2) < partial.getValue(i2)) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object partial) {
        if (this == partial) {
            return true;
        }
        if (!(partial instanceof ReadablePartial)) {
            return false;
        }
        ReadablePartial other = (ReadablePartial) partial;
        if (size() != other.size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (getValue(i) != other.getValue(i) || getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        return Utils.bothNullOrEqual(getChronology(), other.getChronology());
    }

    @Override
    public int hashCode() {
        // Each field is mixed in as ((total*23 + value)*23) + type hash, wrapping on int overflow.
        // One field of value 3 gives 83122 plus its type hash, and the chronology's hash is added
        // at the end.
        int total = 157;
        for (int i = 0; i < size(); i++) {
            total = (((total * 23) + getValue(i)) * 23) + getFieldType(i).hashCode();
        }
        return total + getChronology().hashCode();
    }

    public abstract DateTimeField getField(int index, Chronology chrono);
}
