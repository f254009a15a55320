package de.telneren.ramalarm.util;

public class Errors {

    //Custom Errors (One single string)
    public static String noPerms() {
        return "Ooops... Looks like you don't have permission for this command.";
    }

    public static String noPlayer() {
        return "Ooops... Looks like you are not a player. Sorry Console. ;(";
    }

    //Standard Errors (General string and additional specified)
    public static String General() {
        return "Ooops... Seems like an error occurred.";
    }

    /**
     * Appends the detail in parentheses; a null detail prints as "(null)", since string
     * concatenation turns null into that text.
     */
    public static String General(String err) {
        return "Ooops... Seems like an error occurred. (" + err + ")";
    }

}
