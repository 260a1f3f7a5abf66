/*
 * Adapts a JDBC ResultSet to DataRead so a SerializerRead can build an object from the current
 * row. Each getter passes the column index straight to the matching ResultSet getter and wraps any
 * SQLException in BasicException.
 */
package com.procaisse.db.metadata;

import com.telvozo.basic.BasicException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Hands the current row of a JDBC ResultSet to a serializer. A SQL NULL reads as 0, false or null.
 */
public class ResultSetDataRead implements DataRead {

    /**
     * This class never moves the cursor, so the caller must call next() before any read.
     */
    private final ResultSet resultSet;

    public ResultSetDataRead(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public int getInt(int columnIndex) throws BasicException {
        try {
            return resultSet.getInt(columnIndex);
        } catch (SQLException ex) {
            // The SQLException is kept as the cause, so an index past the last column (30 in a
            // 29-column row) surfaces as BasicException.
            throw new BasicException(ex);
        }
    }

    @Override
    public String getString(int columnIndex) throws BasicException {
        try {
            return resultSet.getString(columnIndex);
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }

    @Override
    public boolean getBoolean(int columnIndex) throws BasicException {
        try {
            return resultSet.getBoolean(columnIndex);
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }

    @Override
    public double getDouble(int columnIndex) throws BasicException {
        try {
            return resultSet.getDouble(columnIndex);
        } catch (SQLException ex) {
            throw new BasicException(ex);
        }
    }
}
