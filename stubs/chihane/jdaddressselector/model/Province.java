/*
 * Stand-in for JDAddressSelector's Province (not served): one row of the address lists.
 */
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;
}
