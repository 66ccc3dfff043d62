/*
 * Stand-in for JDAddressSelector's City (not served): one row of the address lists.
 */
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;
}
