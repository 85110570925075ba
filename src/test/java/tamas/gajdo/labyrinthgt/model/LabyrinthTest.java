/*
 * Unit tests of Labyrinth.initLabirynth, which turns rows of '0', '1', 's' and 'x' into a table of
 * cell codes. A 4 by 2 input becomes a 6 by 4 table, with every cell outside the input set to a
 * wall. A start or exit missing from the input goes to the first or last input cell. With a second
 * argument of 1, the last two input rows are dropped before sizing.
 */
package tamas.gajdo.labyrinthgt.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LabyrinthTest {
	/**
	 * The codes the table stores for '0', '1', 'x' and 's'.
	 */
	private static final int OPEN = 0, WALL = 10001, EXIT = 10002, START = 10003;

	@Test
	public void takesTheSmallestSizeThatHoldsTheRowsAndPadsItWithWalls() {
		Labyrinth labyrinth = new Labyrinth();
		labyrinth.initLabirynth(new String[] { "s0", "1x", "00", "01" }, 0);
		assertEquals(6, labyrinth.getRows());
		assertEquals(4, labyrinth.getCols());
		assertArrayEquals(new int[] { START, OPEN, WALL, WALL }, labyrinth.getTable()[0]);
		assertArrayEquals(new int[] { WALL, EXIT, WALL, WALL }, labyrinth.getTable()[1]);
		// Row 3 "01" gives OPEN and WALL, and the two padding columns add two more walls.
		assertArrayEquals(new int[] { OPEN, WALL, WALL, WALL }, labyrinth.getTable()[3]);
		assertArrayEquals(new int[] { WALL, WALL, WALL, WALL }, labyrinth.getTable()[5]);
	}

	@Test
	public void withoutStartOrExitTheyGoToTheFirstAndLastInputCells() {
		Labyrinth labyrinth = new Labyrinth();
		labyrinth.initLabirynth(new String[] { "000", "010", "000" }, 0);
		// With no 's' or 'x', the '0' at (0,0) becomes START and the '0' at (2,2) becomes EXIT.
		assertEquals(START, labyrinth.getElement(0, 0));
		assertEquals(EXIT, labyrinth.getElement(2, 2));
	}

	@Test
	public void offlineRowsLeaveOutTheLastTwoLines() {
		Labyrinth labyrinth = new Labyrinth();
		// With mode 1 only "s0" and "0x" are used; they become a 3 by 2 table whose row 2 is all
		// walls, and (1,0) stays OPEN from "0x".
		labyrinth.initLabirynth(new String[] { "s0", "0x", "11", "11" }, 1);
		assertEquals(3, labyrinth.getRows());
		assertEquals(2, labyrinth.getCols());
		assertEquals(OPEN, labyrinth.getElement(1, 0));
		assertEquals(WALL, labyrinth.getElement(2, 0));
	}
}
