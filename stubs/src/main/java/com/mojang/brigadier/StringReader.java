// Stand-in for Brigadier's command-line reader: the input and a cursor in it.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public String getRemaining() { return string.substring(cursor); }

    /** Reads up to the next space or the end. */
    public String readWord() {
        int end = string.indexOf(' ', cursor);
        String word = string.substring(cursor, end < 0 ? string.length() : end);
        cursor += word.length();
        return word;
    }
}
