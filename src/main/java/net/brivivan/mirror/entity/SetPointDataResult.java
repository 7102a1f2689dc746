/*
 * Field-only holder; Data gives a title, a message, an integer action_type and a list of Action
 * entries, each pairing a button label with a url.
 */
package net.brivivan.mirror.entity;

import java.util.List;

public class SetPointDataResult {
    public Data data;
    public String display_message;
    public String error_code;
    public String responsed_at;
    public boolean status;

    public static class Action {
        public String button;
        public String url;
    }

    public static class Data {
        public List<Action> action;
        public int action_type;
        public String message;
        public String title;
    }
}
