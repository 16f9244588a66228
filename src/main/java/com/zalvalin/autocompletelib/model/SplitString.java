/*
 * Splits the text around a cursor index into the word between spaces and the text before (pre) and
 * after (pos) it, so a match can replace that word. Example: "hi @bo x" with cursor 5 gives pre
 * "hi ", word "@bo", pos " x".
 */
package com.zalvalin.autocompletelib.model;

public class SplitString {
    public String pre = "", word = "", pos = "";
    private int startIndexWord = 0, endIndexWord = 0;

    public SplitString(String editText, int startCursor) {
        // Null or empty text, or a cursor outside 0..length, leaves all three parts empty, and
        // callers read that as no word.
        if (editText == null || editText.equals(""))
            return;

        if (startCursor > editText.length() || startCursor < 0)
            return;

        endIndexWord = editText.length();
        setWord(editText, startCursor);
        setPre(editText);
        setPos(editText);
    }

    private void setPre(String editText) {
        if (startIndexWord > 0)
            pre = editText.substring(0, startIndexWord);
    }

    private void setPos(String editText) {
        if (endIndexWord < editText.length())
            pos = editText.substring(endIndexWord);
    }

    private void setWord(String editText, int startCursorIndex) {
        // A cursor on a space yields the word " ".
        if (startCursorIndex < editText.length() && editText.charAt(startCursorIndex) == ' ') {
            word = " ";
            endIndexWord = startCursorIndex + 1;
            startIndexWord = startCursorIndex;
        } else {
            // Characters are gathered backward to the previous space and then forward to the next
            // one; if no space is found, the bounds stay at 0 and at the length, so pre or pos
            // stays empty.
            for (int i = startCursorIndex; i >= 0; i--) {
                if (editText.length() > i) {
                    if (editText.charAt(i) == ' ') {
                        startIndexWord = i + 1;
                        break;
                    }
                    word = editText.charAt(i) + word;
                }
            }

            for (int i = startCursorIndex + 1; i < editText.length(); i++) {
                if (editText.charAt(i) == ' ') {
                    endIndexWord = i;
                    break;
                }

                word += editText.charAt(i);
            }
        }
    }
}
