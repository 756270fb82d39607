/*
 * Empty abstract base class; subclasses inherit no fields or methods from it.
 */
package app.db;

public abstract class BaseRecordStore {

}
