/*
 * Stand-in for JDAddressSelector's County (not served): one row of the address lists.
 */
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public String name;
}
