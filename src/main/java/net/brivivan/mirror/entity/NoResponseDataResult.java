/*
 * Holds the shared status fields only; data is a list of an empty Data type that carries no
 * fields.
 */
package net.brivivan.mirror.entity;

import java.util.List;

public class NoResponseDataResult {
    public List<Data> data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Data {
    }
}
