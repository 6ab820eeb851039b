// Stand-in for the server's query interface.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebException;

public interface ENOVIQuery
{
    boolean initialize(String type);
    void setCaseSensitive(boolean caseSensitive);
    void setGetAllVersions(boolean allVersions);
    boolean addCriteria(String attrId, String expression);
    boolean addCriteria(ENOVIAttribute attribute, String expression);
    boolean addCriteria(String attrId, String expression, int row);
    boolean addCriteria(ENOVIAttribute attribute, String expression, int row);
    boolean addCriteria(ENOVIAttribute attribute, String operator, String operand, int row);
    String getQueryXml();
    boolean setOrderBy(String attrId, boolean ascending);
    boolean setOrderBy(ENOVIAttribute attribute, boolean ascending);
    int runQuery() throws ENOVWebException;
    ENOVIDataObject[] getQueryResults() throws ENOVWebException;
    ENOVIDataObject[] getQueryResults(int start, int count) throws ENOVWebException;
}
