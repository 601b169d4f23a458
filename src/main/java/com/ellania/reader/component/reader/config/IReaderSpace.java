/*
 * Ranges for letter, line and paragraph spacing, plus four preset triples built from those ranges.
 */
package com.ellania.reader.component.reader.config;

public interface IReaderSpace {

	interface Letter {
		int MIN = 0;
		int DEFAULT = 5;
		int MAX = 10;
	}

	interface Line {
		int MIN = 0;
		int DEFAULT = 25;
		int MAX = 50;
	}

	interface Paragraph {
		int MIN = 0;
		int DEFAULT = 75;
		int MAX = 150;
	}

	interface Few {
		int LETTER = Letter.MAX;
		int LINE = Line.MAX;
		int PARAGRAPH = Paragraph.MAX;
	}

	interface Mid {
		int LETTER = (Letter.MIN + Letter.MAX) / 2;
		int LINE = (Line.MIN + Line.MAX) / 2;
		int PARAGRAPH = 100;
	}

	interface Default {
		int LETTER = Letter.DEFAULT;
		int LINE = Line.DEFAULT;
		int PARAGRAPH = Paragraph.DEFAULT;
	}

	interface Crowd {
		/**
		 * This gives 3, 10 and 50, near the bottom of each range, while Few takes each maximum:
		 * 10, 50 and 150.
		 */
		int LETTER = Letter.MIN + 3;
		int LINE = Line.MIN + 10;
		int PARAGRAPH = Paragraph.MIN + 50;
	}
}
