// Stand-in for the DBFlute runtime, which no registry serves.
package org.seasar.dbflute.dbmeta;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.seasar.dbflute.Entity;

/**
 * The meta of a table. A column is the entity's property named like it (VERSION_NO is versionNo).
 */
public abstract class DBMeta {
    private final String _tableDbName;
    private final String _primaryKeyDbName;
    private final String _versionNoDbName;
    private final List<String> _columnDbNames;

    protected DBMeta(String tableDbName, String primaryKeyDbName, String versionNoDbName,
            String... columnDbNames) {
        _tableDbName = tableDbName;
        _primaryKeyDbName = primaryKeyDbName;
        _versionNoDbName = versionNoDbName;
        _columnDbNames = Arrays.asList(columnDbNames);
    }

    public String getTableDbName() {
        return _tableDbName;
    }

    public String getPrimaryKeyDbName() {
        return _primaryKeyDbName;
    }

    public String getVersionNoDbName() {
        return _versionNoDbName;
    }

    public List<String> getColumnDbNames() {
        return _columnDbNames;
    }

    public String toPropertyName(String columnDbName) {
        StringBuilder sb = new StringBuilder();
        for (String word : columnDbName.toLowerCase().split("_")) {
            sb.append(sb.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return sb.toString();
    }

    private PropertyDescriptor findProperty(Entity entity, String columnDbName) {
        try {
            return new PropertyDescriptor(toPropertyName(columnDbName), entity.getClass());
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object getValue(Entity entity, String columnDbName) {
        try {
            return findProperty(entity, columnDbName).getReadMethod().invoke(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setValue(Entity entity, String columnDbName, Object value) {
        try {
            findProperty(entity, columnDbName).getWriteMethod().invoke(entity, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Set the column to the value of the result set at the index, read as the property's type.
     */
    public void setValue(Entity entity, String columnDbName, ResultSet rs, int index) throws SQLException {
        setValue(entity, columnDbName, rs.getObject(index, findProperty(entity, columnDbName).getPropertyType()));
    }

    public boolean hasPrimaryKeyValue(Entity entity) {
        return getValue(entity, _primaryKeyDbName) != null;
    }

    /**
     * @return The key in the form that the condition bean accepts, e.g. 'ID=3'.
     */
    public String extractPrimaryKeyMapString(Entity entity) {
        return _primaryKeyDbName + "=" + getValue(entity, _primaryKeyDbName);
    }
}
