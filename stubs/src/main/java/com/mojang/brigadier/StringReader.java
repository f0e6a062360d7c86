// Stand-in for the game's Brigadier command library, not its code: reads command input.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public void skip() {
		cursor++;
	}

	public static boolean isAllowedInUnquotedString(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
	}

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && isAllowedInUnquotedString(peek()))
			cursor++;
		return string.substring(start, cursor);
	}

	/** A double-quoted string; a backslash escapes a quote or a backslash. */
	public String readQuotedString() throws CommandSyntaxException {
		if (!canRead() || peek() != '"')
			throw new CommandSyntaxException("Expected quote to start a string at position " + cursor);
		skip();
		StringBuilder result = new StringBuilder();
		while (canRead()) {
			char c = string.charAt(cursor++);
			// An unknown escape keeps its backslash here; Brigadier throws an invalid escape
			// error.
			if (c == '\\' && canRead() && (peek() == '"' || peek() == '\\'))
				result.append(string.charAt(cursor++));
			else if (c == '"')
				return result.toString();
			else
				result.append(c);
		}
		throw new CommandSyntaxException("Unclosed quoted string at position " + cursor);
	}

	/** A quoted string, or else a word. */
	public String readString() throws CommandSyntaxException {
		return canRead() && peek() == '"' ? readQuotedString() : readUnquotedString();
	}

	/** The text up to the next space. */
	public String readWord() {
		int start = cursor;
		while (canRead() && peek() != ' ')
			cursor++;
		return string.substring(start, cursor);
	}
}
