// Stand-in for the application base's security context: role, organization and project.
package com.ds.lcajappbase.lcajpnoservices;

public class Context
{
    private final String _role;
    private final String _organization;
    private final String _project;

    public Context(String role, String organization, String project)
    {
        _role = role;
        _organization = organization;
        _project = project;
    }

    public String getRole() { return _role; }
    public String getOrganization() { return _organization; }
    public String getProject() { return _project; }

    public String toString()
    {
        return _role + "." + _organization + "." + _project;
    }
}
