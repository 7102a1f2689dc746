/*
 * Declares an empty public class with no fields or methods.
 */
package net.brivivan.mirror;

public class DataBindingTriggerClass {
}
