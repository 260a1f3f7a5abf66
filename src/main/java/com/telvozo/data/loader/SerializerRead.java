package com.telvozo.data.loader;

import com.telvozo.basic.BasicException;
import com.procaisse.db.metadata.DataRead;

/**
 * Builds an object from the current row of a DataRead.
 */
public interface SerializerRead {

    Object readValues(DataRead dr) throws BasicException;
}
