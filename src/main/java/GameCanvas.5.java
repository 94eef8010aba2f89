import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    static long cash = 0L;
    private int phase;
    private int stackIndex;

    Image[] buttonImages;
    static Image tableImage;
    static Image overlayImage = null;
    static int screenId = 0;
    static int subScreen = 0;
    static int betValue;

    public long[] vars;

    private int[][] graphPoints;

    public int[] stats;

    public static int bankLimit = 5000000;
    public static int[] flags = (new int[7]);

  private long[] dateParts;
  int bet;
  long funds;
  private int pointerX;
  private int pointerY;
    private boolean pressed;
 
  private void handleKey3(int n)
  {
    int nn4 = 0;
    if(n >= '0' && n <= '9')
    {
        playSound(13);
        int i1 = n - 48;
        if(screenId == 22 && (flags[2] == 4 || flags[2] == 5))
        {
            if(i1 == 1)
            {

                if(bet == 0)
                {
                  return;
                }
                if(CardGame.betDigits == 0)
                {
                  return;
                } else
                {
                    long nn0;

                    if(flags[6] == 1)
                    {
                      nn0 = stats[0] * 1000 / 10;
                    } else
                    {
                      nn0 = stats[0] * 1000 / 10 / 2;
                         
                    }
                    funds = (long)(stats[0] * 1000 + (long)nn0 * (long)(flags[6] != 0 ? -1 : 1)) * (long)CardGame.betDigits;
                    nn4 = (int)((0 + CardGame.betDigits) * (flags[6] != 0 ? -1 : 1));
                    if((flags[6] == 0 && (vars[0] - funds < 10000000) ? true : stats[1] + nn4 < 0 && flags[6] == 1 ? true : false))
                    {
                     flags[2] = 6;
                     bet = 0;
                     CardGame.betDigits = 0;
                      return;
                    } else
                    {
                      if(stats[1] + nn4 < 0 && flags[6] == 1)
                      {
                         flags[2] = 6;
                         bet = 0;
                         CardGame.betDigits = 0;
                         
                         return;
                      }
                      if(flags[3] > 0)
                      {
                        stats[1] += nn4;
                        bankLimit -= nn4;
                        vars[0] -= (long)funds * (flags[6] != 0 ? -1 : 1);
                        saveGame();
                        bet = 0;
                        return;
                      } else
                      if(flags[6] == 0 || flags[6] == 1)
                      {
                        flags[3] = 0;
                        flags[2] = flags[6] == 0 ? 4 : 5;
                      }
                    }
                }
                return;
            }
            return;
        }
        // Digit entry: append to the typed amount, up to six digits
        if(screenId == 22)
        {
          if(CardGame.betDigits != 0 && CardGame.betDigits < 100000)
          {
            CardGame.betDigits = CardGame.betDigits * 10 + i1;
            bet = CardGame.betDigits;
          } else
          {
              CardGame.betDigits = i1;
            bet = CardGame.betDigits;
          }
          if(flags[6] == 0 && bankLimit < bet)
          {
            CardGame.betDigits = bankLimit;
            bet = CardGame.betDigits;
            return;
          }
        } else
        if(CardGame.betDigits != 0 && CardGame.betDigits < 100000)
        {
          CardGame.betDigits = CardGame.betDigits * 10 + i1;
          return;
        } else
        {
            CardGame.betDigits = i1;
          return;
        }
        return;
    }
    if(n == -7)
    {
          if(CardGame.betDigits != 0)
          {
            CardGame.betDigits /= 10;
            return;
          } else
          {
            CardGame.betDigits = 0;
              bet = CardGame.betDigits;
              CardGame.betDigits = 0;
              if(subScreen == 10)
            {
              subScreen = 0;
              return;
            }
            if(flags[2] == 3)
            {
              flags[2] = 1;
              return;
            }
            return;
          }
    }
    if(n == -5 || n == -6 )
    {
        if(screenId == 22)
            {

            if(bet == 0)
            {
              return;
            }
            if(CardGame.betDigits == 0)
            {
              return;
            } else
            {
                long nn0;

                if(flags[6] == 1)
                {
                  nn0 = stats[0] * 1000 / 10;
                } else
                {
                  nn0 = stats[0] * 1000 / 10 / 2;

                }
                funds = (long)(stats[0] * 1000 + (long)nn0 * (long)(flags[6] != 0 ? -1 : 1)) * (long)CardGame.betDigits;
                nn4 = (int)((0 + CardGame.betDigits) * (flags[6] != 0 ? -1 : 1));
                if((flags[6] == 0 && (vars[0] - funds < 10000000) ? true : stats[1] + nn4 < 0 && flags[6] == 1 ? true : false))
                {
                    if(flags[6] == 1)
                    {
                        flags[2] = 7;
                    } else {
                        flags[2] = 6;
                    }
                 bet = 0;
                 CardGame.betDigits = 0;
                 return;
                } else
                {
                  if(stats[1] + nn4 < 0 && flags[6] == 1)
                  {
                     flags[2] = 6;
                     bet = 0;
                     CardGame.betDigits = 0;

                     return;
                  }
                  if(flags[3] > 0)
                  {
                     stats[1] += nn4;
                     bankLimit -= nn4;
                     vars[0] -= (long)funds * (flags[6] != 0 ? -1 : 1);
                     saveGame();
                     bet = 0;
                        return;
                  } else
                  if(flags[6] == 0 || flags[6] == 1)
                  {
                    flags[3] = 0;
                    flags[2] = flags[6] == 0 ? 4 : 5;
                        return;
                  }
                }
            }
        } else {
            funds = (long)CardGame.betDigits * 10000L;
            if(((long)vars[0] - funds < 10000000))
            {
              flags[5] = 1;
              stats[0] = graphPoints[(int)dateParts[0] % 4][(int)dateParts[1]];
              CardGame.betDigits = 0;
              funds = 0;
              return;
            }
            if(funds == 0 || funds > vars[0])
            {
                CardGame.betDigits = 0;
            funds = 0;
            if(funds > vars[0])
            {
              flags[5] = 1;
                return;
            }
            } else
            if(cash == 0)
            {
              flags[5] = 2;
              CardGame.betDigits = 0;
              funds = 0;
              return;
            } else
            {
              cash -= funds;
              vars[0] -= funds;
              if(cash > 0)
              {
                if(funds < 1000000)
                {
                 stackIndex = 4;
                }
                CardGame.betDigits = 0;
                funds = 0;
                saveGame();

                if (stackIndex == 4) {
                    if (phase == 0) {
                        stackIndex = 4;
                        phase = 1;
                    } else if (phase == 1) {
                        stackIndex = 6;
                        phase = 2;
                    } else if (phase == 2) {
                        stackIndex = 8;
                        phase = 0;
                    }
                } else {
                    if (phase == 0) {
                        stackIndex = 0;
                        phase = 1;
                    } else if (phase == 1) {
                        stackIndex = 2;
                        phase = 0;
                    }
                }

                flags[3] = 0;
                flags[5] = 4;
                return;
              }
                 if(cash <= 0)
              {

                  vars[0] -= cash;
                    cash = 0;
                    CardGame.betDigits = 0;
                    funds = 0;
                    saveGame();
                 flags[5] = 3;
                    CardGame.balances = 1;
                 return;
              }
            }
        }
        return;
    }
  }

  protected final void pointerPressed(int x, int y) {
    if (!((Canvas) this).hasPointerEvents()) {
        return;
    }

    pointerX = x;
    pointerY = y;
    pressed = true;
  }

}
