package com.procaisse.db.metadata;

import com.telvozo.basic.BasicException;

/**
 * One row of a query, read by 1-based column index.
 */
public interface DataRead {

    int getInt(int columnIndex) throws BasicException;

    String getString(int columnIndex) throws BasicException;

    boolean getBoolean(int columnIndex) throws BasicException;

    double getDouble(int columnIndex) throws BasicException;
}
