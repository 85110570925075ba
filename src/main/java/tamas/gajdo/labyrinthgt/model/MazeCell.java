/*
 * Mutable pair of integer grid coordinates, x and y.
 */
package tamas.gajdo.labyrinthgt.model;

public class MazeCell
{
	public int x;
	public int y;
	
	public MazeCell() {}
    
	public MazeCell(int valueX, int valueY)
    { 
        x = valueX; 
        y = valueY; 
    }
}
