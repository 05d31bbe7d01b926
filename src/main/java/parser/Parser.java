/*
 * Helpers that cut a value out of a "key":value fragment and strip its quotes.
 */
package parser;

public class Parser {
    protected String getVal(String text) {
        return text.substring(text.indexOf(":") + 1).replaceAll("\"", "");
    }
    protected String getValLast(String text) {
        return (text.substring(text.lastIndexOf(":") + 1).replaceAll("\"", "").replaceAll("\\}", ""));
    }
}
