/*
 * Holds a maze grid of cell codes: 0 passable, 10001 wall, 10002 exit and 10003 start.
 * initLabirynth fits the input into the smallest preset size that holds it, pads the rest with
 * walls and ensures an exit and a start.
 */
package tamas.gajdo.labyrinthgt.model;

public class Labyrinth {
	
	private String tag = "LabyrinthModel";
	
	/**
	 * Each pair is {cols, rows}, from 3 rows by 2 columns up to 30 by 20.
	 */
	private int dimensions[][] = {{2,3},{4,6},{6,9},{8,12},{10,15},{12,18},{14,21},{16,24},{18,27},{20,30}};
	
	private int rows;
	private int cols;
	private int table[][];
	
	public Labyrinth() {
		super();
	}
	
	
	public Labyrinth(int currentRow, int currentCol ) {
		this.rows = currentRow;
		this.cols = currentCol;
		this.table = new int[rows][cols];
	}


	public int[][] getTable() {
		return table;
	}
	
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public int getRows() {
		return rows;
	}

	public int getCols() {
		return cols;
	}
	public int getElement(int r, int c){
		return this.table[r][c];
	}
	
	public void initLabirynth(String rowArrayTmp[], int offline){
	
		boolean isExit = false;
		boolean isStart = false;
		
		int tmpRows;
		int tmpCol;
		
		// In offline mode the last two array entries are not maze rows.
		if(offline == 1){
			tmpRows = rowArrayTmp.length-2;
		}else{
			tmpRows = rowArrayTmp.length;
		}
		
		// The width comes from the first row only.
		tmpCol = rowArrayTmp[0].length();
		
		int i = 0;
		/*ez azért kell, hogy ha nem minden merete matching*/
		while(i<9){
			if(dimensions[i][1] >= tmpRows && dimensions[i][0] >= tmpCol){
				break;
			}
			i++;
		}
		
		this.rows = dimensions[i][1];
		this.cols = dimensions[i][0];
		
		this.table = new int[rows][cols];
		
		for(i = 0; i<this.rows; i++){
			for(int j = 0; j <this.cols; j ++){
				if(i < tmpRows && j < tmpCol){
					// Characters other than the four codes leave the cell at its default of 0,
					// which is passable.
					if(rowArrayTmp[i].charAt(j) =='0'){// 0 means passable object
							table[i][j] = 0;
						}
					if(rowArrayTmp[i].charAt(j) =='1'){// 1 means impassable object
							table[i][j] = 10001;
						}
					if(rowArrayTmp[i].charAt(j) =='x'){// x is the exit
							isExit = true;
							table[i][j] = 10002;
						}
					if(rowArrayTmp[i].charAt(j) =='s'){// s is the start
							isStart = true;
							table[i][j] = 10003;
						}
				}else{
				
					// Cells outside the input become walls.
					table[i][j] = 10001;
				}
			}
		}
		// Without an 'x', the exit goes to the last input cell that the table holds.
		if(isExit == false){
			table[Math.min(tmpRows, rows)-1][Math.min(tmpCol, cols)-1] = 10002;
		}
		// Without an 's', the top-left cell becomes the start, even if it was already used for the
		// exit.
		if(isStart == false){
			table[0][0] = 10003;
		}
	}
	

}
