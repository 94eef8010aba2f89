public final class GameStats
{
    public boolean enabled = false;
    public int score = 0;
    public int maxValue = 100;

    public int[] slots4 = new int[4];
    public int[] slots5 = new int[5];
    public int[]  slots7A = new int[7];
    public int[]  slots7B = new int[7];

    
	public int count;
	public long startTime;
	public long endTime;
	public int kind;
	public int level;
	public int bet;
	public int streak;
	public int rank;
	public int index;
	public int slots7C[] = new int[7];

}
