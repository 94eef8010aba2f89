/**
 * Public fields only: int arrays of four, five and seven slots plus counters and long amounts;
 * everything starts at zero or false except place, which starts at 100.
 */
public final class GameStats
{
    public boolean folded = false;
    public int score = 0;
    public int place = 100;

    public int[] openCards = new int[4];
    public int[] bestFive = new int[5];
    public int[]  sortedCards = new int[7];
    public int[]  cards = new int[7];

    
	public int strategy;
	public long toCall;
	public long paidIn;
	public int character;
	public int turns;
	public int canRaise;
	public int canBet;
	public int canCheck;
	public int canCall;
	public int currentFive[] = new int[7];

}
