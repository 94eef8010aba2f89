import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

// Main canvas of the game: runs the repaint loop, switches between screens and loads/saves progress.
public final class GameCanvas extends Canvas implements Runnable {
   static int screenId=0;
   static int subScreen=0;
   static int gamePhase=0;
   static int screenWidth, screenHeight, centerX, centerY, difficulty2;
   private int animFrame;
   static int blocked, coins, playerSide, introDone;
   public static MidiPlayer assets;
   int activeSeat;
   int pendingAction;   int[] betAmounts;    int[] bets;
   int[] counters2;    int[] winFlags;

   CardGame currentScene;
   GameSession session;
   GameRecord record;

   public static Image backgroundImage;
   static Image tableImage;
   Image[] buttonImages, focusImages, iconImages;

   static Image bottomImage=null;
   static Image extraImage=null;
   int cycleIndex, redrawFlag;
   static Image overlayImage=null;   Image[] overlayImages;
   static long cash=0, elapsed;
   public static Graphics graphics=null;
   public static Graphics backGraphics=null;
   private static int frameA, frameB;   private int chipCount;

    private static void drawClippedImage(int x, int y, Image image, int srcX, int srcY, int width, int height, Graphics target) {
        target.setClip(x, y, width, height);
        target.drawImage(image, x - srcX, y - srcY, 20);
        target.setClip(0, 0, screenWidth, screenHeight);
    }

    public final void run() {
  while(true) {
     elapsed = System.currentTimeMillis() / 1000L;
     repaint(0, 0, screenWidth, screenHeight);
             try {
               Thread.sleep(delayLimit);
               Thread.yield();
             } catch (InterruptedException ex) {
             }
         }
    }

    public final void paint(Graphics screen) {
        int step;
  if (graphics == null) {
      graphics = screen;
  }
  if (screenId==0) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                drawNumber(KeyCodes.slotM,centerX,centerY-100,18,0,0);
                for (int i=0;i<4;i++){
              drawNumber(KeyCodes.slotN + i,centerX,centerY-70+i*30,18,0,0);
                }
                drawBottomBar();
                drawLeftLabel();
          }
          else
  if (screenId==11) {
                loadSceneImages(0);
                currentScene.loadStageImages(10);
                try {
                 overlayImage=Image.createImage("/img/yesno_"+KeyCodes.slotC+".png");
                }catch(IOException ex){ex.printStackTrace();}
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                drawNumber(KeyCodes.slotO,centerX,centerY-50,25,0,0);
                drawBottomBar();
                TextRenderer.setFontSize(0);
                TextRenderer.wrapText(KeyCodes.slotJ, 18, 30, 2,data);
                TextRenderer.drawLines(graphics,1,screenHeight-13, 1,1);
                TextRenderer.setFontSize(0);
                TextRenderer.wrapText(KeyCodes.slotK, 18, 30, 2,data);
                TextRenderer.drawLines(graphics,screenWidth-1,screenHeight-13, 1,2);
          }
  if (screenId == 4) {
      graphics.drawImage(backgroundImage, 0, 0, 20);
            graphics.drawImage(overlayImages[0], 3, 4, 20);
            graphics.drawImage(overlayImages[1], 130, 77, 20);
         if (actionCounters[0]> 10 && actionCounters[0]<22) {
             step=actionCounters[0]-10;
               graphics.drawImage(overlayImages[2], 17, 40, 20);
               graphics.drawRegion(overlayImages[4], 0, 0, 48, 45, rankSteps[step], 240-step*14, 75,  33);
           }
             else
             if (actionCounters[0]>= 22 && actionCounters[0]<32) {
             step=actionCounters[0]-22;
               graphics.drawImage(overlayImages[2], 17, 40, 20);
               graphics.drawImage(overlayImages[4], 72+sideOffsets[step], 75,  33);
           }
             else
              if (actionCounters[0]>= 32) {
                 graphics.drawImage(overlayImages[3], 17, 30, 20);
           }
             else{
               graphics.drawImage(overlayImages[2], 17, 40, 20);
           }
         if (actionCounters[0]> 32 && elapsed%2==0)
         graphics.drawImage(buttonImages[1], centerX, centerY+100, 17);
              actionCounters[0]++;
  }      else
             if (screenId == 9) {
                drawTitleScreen();
      }      else
             if (screenId == 2) {
                 currentScene.draw();
      }      else
             if (screenId == 3) {
                switch (blocked) {
                    case 0:
                        loadSceneImages(0);
                   	actionCounters[0] = 0;
                        if (KeyCodes.slotB!=6)
                           screenId = 11;
                        else{
                            KeyCodes.slotC=0;
                           screenId = 0;
                        }
                        currentScene = new CardGame();
                        break;
                    case 1:
                        currentScene = new TableGameScreen();
                        screenId = 2;
                        break;
                    case 2:
                        currentScene = new BlackjackScreen();
                        screenId = 2;
                        break;
                    case 3:
                        choiceFlags[1]=2;
                        currentScene = new CardGameScreen();
                        screenId = 2;
                        break;
                    case 6:
                        currentScene = new CardGame();
                        break;
                }
      }      else
             if (screenId == 21) {
                updateScene();
      }      else
             if (screenId == 8) {
  graphics.setColor(0,0,0);
  graphics.fillRect(0, 0, screenWidth, screenHeight);
                if (subScreen==0)
                drawNumber(KeyCodes.slotQ+subScreen,centerX-83, screenHeight-20-(actionCounters[0]<<1),25,0,0);
           else
                drawNumber(KeyCodes.slotQ+subScreen,centerX-83, centerY,25,0,0);
  graphics.setColor(0,0,0);
  graphics.fillRect(0, 0, screenWidth, centerY);
         graphics.drawImage(buttonImages[subScreen], centerX, centerY-120,  17);
                drawBottomBar();
                if (subScreen<2) {
                drawLeftLabel();
                TextRenderer.setFontSize(0);
                TextRenderer.wrapText(KeyCodes.slotX, 18, 30, 2,data);
                     TextRenderer.drawLines(graphics,screenWidth-1,screenHeight-13, 1,2);
        }    else
                drawRightLabel();
  if (++actionCounters[0]>200)
                actionCounters[0]=0;
       }	else
            	if (screenId == 6) {
                if (redrawFlag==1){
           graphics.drawImage(backgroundImage, 0, 0,20);
                redrawFlag =0;
           }
               drawBetPanel();
        }	else
            	if (screenId == 5) {
              drawFrame2();
      }	    else
		if (screenId == 7) {
                graphics.drawImage(backgroundImage, 0, 0, 20);
         graphics.drawImage(iconImages[5],centerX, centerY-90-38,  17);
         graphics.drawImage(iconImages[11],centerX, centerY-3,3);
               drawNumber(KeyCodes.slotY,centerX, centerY-60,20,2,0);
               drawBottomBar();
               drawRightCounter();
               if (++animFrame> 99)
                  animFrame = 0;
        }    else
		if (screenId == 12) {
                graphics.drawImage(backgroundImage, 0, 0, 20);
         graphics.drawImage(iconImages[5],centerX, centerY-90-38,  17);
         graphics.drawImage(iconImages[11],centerX, centerY-3,3);
               drawNumber(KeyCodes.slotZ,centerX, centerY-60,15,2,0);
               drawBottomBar();
               drawLeftLabel();
               drawRightCounter();
        } else
                if (screenId == 20) {
                renderScreen();
      } else
            	if (screenId == 22) {
               paintScreen();
      }     else
            	if (screenId == 1) {
    graphics.setColor(255, 255, 255);
    graphics.fillRect(0, 0, screenWidth, screenHeight);
              graphics.drawImage(buttonImages[4], centerX, centerY, 3);
              if (++actionCounters[1]>9){
                      screenId =10;
                      backGraphics.setColor(0,0,0);
                      backGraphics.fillRect(0, 0, screenWidth, screenHeight);
                      backGraphics.drawImage(buttonImages[0], centerX, centerY, 3);
                      buttonImages[0]=null;
                      buttonImages[4]=null;
                      System.gc();
                  startScene(0);
           }
    } else
            	if (screenId == 56) {
                graphics.drawImage(backgroundImage, 0, 0, 20);
                        graphics.drawImage(iconImages[subScreen], 0, 50,20);
                if (++actionCounters[0]> 100 && subScreen==1) {
                      iconImages[1]=null;
                      iconImages[0]=null;
                      System.gc();
                      subScreen=0;
                      coins=100;
                      activeSeat=0;
                      saveGame();
                     assets.stopCurrent();
                     startScene(20);
                 return;
                }
   graphics.setClip(centerX - 120, centerY,240,278);
           drawNumber(KeyCodes.slotAAa+subScreen,centerX-83, centerY+10,25,0,0);
              if (actionCounters[0]==100 && subScreen==0) {
                  actionCounters[0]=0;
                   if (bonusFlags[0]==1) {
                       iconImages[0]=null;
                      System.gc();
                      subScreen=0;
                      coins=0;
                      activeSeat=0;
                      saveGame();
                      assets.stopCurrent();
                      startScene(20);
                      gamePhase=0;
                      return;
              }
                    actionCounters[0]=0;
                    subScreen=1;
              }
      }
    }

    protected final void showNotify() {
    }

    protected final void hideNotify() {
    }

    protected final void keyReleased(int code) {

    }
    // Progress is kept as one UTF string of '*'-terminated values in record 1 of "Poker2007".
    public final synchronized void saveGame(){
                RecordStore rs = null;
    ByteArrayOutputStream  ma=new ByteArrayOutputStream();
    DataOutputStream out=new DataOutputStream(ma);
    StringBuffer buffer=new StringBuffer();
                    try {
                 rs=RecordStore.openRecordStore("Poker2007", false);
                CardGame.roundTotal=0;
            buffer.append(coins+"*");
            buffer.append(chipCount+"*");
             for (int i=0;i<2;i++)
            buffer.append(betAmounts[i]+"*");
            buffer.append(difficulty+"*");
            buffer.append(difficulty2+"*");
            buffer.append(CardGame.roundTotal+"*");
            buffer.append(cash+"*");
            buffer.append(CardGame.balances+"*");
            buffer.append(bankLimit+"*");

       for (int i=0;i<11;i++)
            buffer.append(scoreHistory[i]+"*");
            buffer.append(activeSeat+"*");
             for (int i=0;i<4;i++)
            buffer.append(stats[i]+"*");
       ma.reset();
                out.writeUTF(buffer.toString());
                out.flush();
                byte[]palba =ma.toByteArray();
              rs.setRecord(1,palba, 0, palba.length);
             rs.closeRecordStore();
                } catch (Exception e) {
                     try {
                rs=RecordStore.openRecordStore("Poker2007", true);
                               if (currentScene!=null) {
                                CardGame.resetBalances();
              }
            buffer.append(coins+"*");
            buffer.append(chipCount+"*");
            for (int i=0;i<2;i++)
            buffer.append(betAmounts[i]+"*");
            buffer.append(difficulty+"*");
            buffer.append(difficulty2+"*");
            buffer.append(CardGame.roundTotal+"*");
            buffer.append(cash+"*");
            buffer.append(CardGame.balances+"*");
            buffer.append(bankLimit+"*");

       for (int i=0;i<11;i++)
            buffer.append(scoreHistory[i]+"*");
            buffer.append(activeSeat+"*");
             for (int i=0;i<4;i++)
            buffer.append(stats[i]+"*");
                ma.reset();
                out.writeUTF(buffer.toString());
                out.flush();
                byte[]palba =ma.toByteArray();
        rs.addRecord(palba, 0, palba.length);
              rs.closeRecordStore();
                  } catch (Exception ex) {
      return;
              }
                }
            }
    public final synchronized boolean loadGame(){
                RecordStore  rs = null;
                DataInputStream in=null;
                ByteArrayInputStream pa=null;
                 int position=-1;
                try {
                rs=RecordStore.openRecordStore("Poker2007", false);
                pa=new ByteArrayInputStream(rs.getRecord(1));
                in=new DataInputStream(pa);
                 String line=in.readUTF();
      int end=line.indexOf("*",0);
           coins=Integer.parseInt(line.substring(0,end)); position=end;
              end=line.indexOf("*",position+1);
           chipCount=Integer.parseInt(line.substring(position+1,end));position=end;
                    for (int i=0;i<2;i++){
                end=line.indexOf("*",position+1);
           betAmounts[i]=Integer.parseInt(line.substring(position+1,end));position=end;
                    }
              end=line.indexOf("*",position+1);
           difficulty=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           difficulty2=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           CardGame.roundTotal=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           cash=Long.parseLong(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           CardGame.balances=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           bankLimit=Integer.parseInt(line.substring(position+1,end));position=end;
            for (int i=0;i<11;i++){
              end=line.indexOf("*",position+1);
                           scoreHistory[i]=Long.parseLong(line.substring(position+1,end));position=end;
            }
              end=line.indexOf("*",position+1);
           activeSeat=Integer.parseInt(line.substring(position+1,end));position=end;
                    for (int i=0;i<4;i++){
                end=line.indexOf("*",position+1);
           stats[i]=Integer.parseInt(line.substring(position+1,end));position=end;
                    }
                in.reset();rs.closeRecordStore();
                }catch(Exception ex){return false;}
                return true;
    }

     private void releaseMenuImages() {
        for (int i = 0; i < buttonImages.length; ++i) {
            buttonImages[i] = null;
        }
        System.gc();
    }

     private void releaseFocusImages() {
        for (int i = 0; i < focusImages.length; ++i) {
            focusImages[i] = null;
        }
        System.gc();
    }

    public final void startScene(int sceneId) {
        frameA=sceneId; frameB=0; cycleIndex=0; screenId=21;
    }

    // Loads a scene step by step, one step per frame, while a progress bar is shown.
    private void updateScene() {
        try {
            switch (frameA) {
                case 0:
      if (frameB!=0 & frameB>2) {
              actionCounters[0] = 0;
              choiceFlags[0] = 0;
                        playSound(12);
              screenId = 4;
          }
                      break;
                case 1:
                case 2:
                    if (frameB == 0) {
                        releaseFocusImages();
                        releaseMenuImages();
                        System.gc();
                        if (frameA ==1){
                            for (int i=0;i<3;i++)
                                buttonImages[i]=Image.createImage("/img/pro_"+(i + 1)+"_176.png");
                        }
                    } else if (frameB == 1) {
                        for (int i=0;i<3;i++) {
  if (playerSide==0)
                            focusImages[i]=Image.createImage("/img/focus"+i+".png");
                         else
                      focusImages[i]=Image.createImage("/img/focus_"+i+".png");
                     }
                     focusImages[3]=Image.createImage("/img/display.png");
                     focusImages[7]=Image.createImage("/img/s_button0_"+KeyCodes.slotC+".png");
                     focusImages[8]=Image.createImage("/img/s_button1_"+KeyCodes.slotC+".png");
             iconImages[6]=Image.createImage("/img/mchar.png");
             iconImages[7]=Image.createImage("/img/button1.png");
             iconImages[8]=Image.createImage("/img/jina_s.png");
              iconImages[9]=Image.createImage("/img/robi_arrow.png");
                     } else if (frameB > 2 & cycleIndex > 5) {
                          loadGame();
                          if (introDone==1)
                              introDone=0;
                          if (frameA ==1)
                              resetGame();
                         else {
                         assets.stopCurrent();
                         loadScreen();
                         }
                        }
                    break;
                case 20:
                    if (frameB == 0) {
          currentScene.buttonImages[0]=null;
          currentScene.buttonImages[1]=null;
          currentScene.buttonImages[2]=null;
          currentScene.bgImages=null;
          currentScene.tableImage=null;
          currentScene.freeCardImages();
          currentScene.freeBackImages();
                        releaseFocusImages();
          releaseMenuImages();
                    } else if (frameB == 1) {
                        buttonImages[0] = Image.createImage("/img/title.png");
                    } else if (frameB == 2) {
                        backGraphics.setColor(0,0,0);
                        backGraphics.fillRect(0, 0, screenWidth, screenHeight);
                        backGraphics.drawImage(buttonImages[0], centerX, centerY, 3);
                        buttonImages[0]=null;
          System.gc();
                    } else if (frameB > 3 & cycleIndex > 5) {
                        loadMenuImages(0);
                    }
                    break;
            }
        } catch (Exception e) {
        }
        ++cycleIndex;
        ++frameB;
        if (frameA != 0) {
            drawProgressBar(cycleIndex);
        }
    }

    public final void loadSceneImages(int mode) {
        try {
            switch (mode) {
                case 0:loadMainText(KeyCodes.slotC); break;
                case 1:
                    try {
                        buttonImages[4] = Image.createImage("/img/logo.png");
                        buttonImages[0] = Image.createImage("/img/title.png");
                        buttonImages[1]=Image.createImage("/img/pressanykey.png");
                    }
                    catch (Exception ex2) {
                    }
                    break;
                case 2:
                    buttonImages[0] = Image.createImage("/img/title.png");
                    break;
                case 6:
         buttonImages[1]=Image.createImage("/img/onoff2.png");
   buttonImages[2]=Image.createImage("/img/option_"+KeyCodes.slotC+".png");
 iconImages[3]=Image.createImage("/img/inmenu_"+KeyCodes.slotC+".png");
 iconImages[4]=Image.createImage("/img/22.png");
 iconImages[5]=Image.createImage("/img/mark_0.png");
                    break;
                case 5:
         buttonImages[0]=Image.createImage("/img/scroll.png");
 iconImages[3]=Image.createImage("/img/inmenu_"+KeyCodes.slotC+".png");
 iconImages[4]=Image.createImage("/img/22.png");
 iconImages[5]=Image.createImage("/img/mark_0.png");
                    break;
                case 7:
        buttonImages[10]=Image.createImage("/img/arrowhiden.png");
        buttonImages[11]=Image.createImage("/img/hidden.png");
 iconImages[3]=Image.createImage("/img/inmenu_"+KeyCodes.slotC+".png");
 iconImages[4]=Image.createImage("/img/22.png");
 iconImages[5]=Image.createImage("/img/mark_0.png");
        break;
                case 8:
        buttonImages[10]=Image.createImage("/img/plus.png");
        buttonImages[11]=Image.createImage("/img/allin.png");
        buttonImages[12]=Image.createImage("/img/win.png");
        break;
                case 9:
                 break;
            }
        }
        catch (Exception e) {
        }
    }

    private void showEndScreen(int mode) {
        bonusFlags[0]=mode;
        releaseMenuImages();
        releaseFocusImages();
        currentScene.bgImages=null;
        currentScene.tableImage=null;
          for (int i=0;i<9;i++)
               iconImages[i]=null;
          System.gc();
          subScreen=0;
        try {
            if (bonusFlags[0]==1) {
                iconImages[0]=Image.createImage("/img/end_2.png");
                backGraphics.setColor(0,0,0);
                backGraphics.fillRect(0, 0, screenWidth, screenHeight);
                backGraphics.drawImage(iconImages[0], 0, 50, 20);
        playSound(33);
            }
            else {
                iconImages[0]=Image.createImage("/img/end_0.png");
                iconImages[1] = Image.createImage("/img/end_1.png");
                backGraphics.setColor(0,0,0);
                backGraphics.fillRect(0, 0, screenWidth, screenHeight);
        playSound(32);
            }}catch(Exception ex){}
            screenId = 56;
    }

 public static void drawProgressBar(int step) {
        graphics.setColor(0,0,0);
  graphics.fillRect(centerX-45, centerY-4-20, 85, 15);
        graphics.setColor(153, 148, 0);
  graphics.fillRect(centerX-44, centerY-3-20, 83, 13);
  graphics.setColor(255, 255, 0);
  graphics.fillRect(centerX-44, centerY-3-20, step*12, 13);
           TextRenderer.setFontSize(1);
           TextRenderer.wrapText(KeyCodes.slotL, 25, 30, 2,data);
     TextRenderer.drawLines(graphics,centerX-20,centerY-4-19, 1,0);
    }

    private void drawSlideCard(int mode, int cardIndex, int animStep, Image cardImage) {
        pendingAction =cardIndex;
        if (cardIndex ==0)
            graphics.drawImage(cardImage,centerX +120+92-animStep*18+16, centerY-15, 24);  else
            graphics.drawImage(cardImage,centerX -120-92+animStep*18-16, centerY-15, 20);
        drawFrame();
        graphics.setColor(255, 255, 255);
                if (subScreen==5 && coins==0)
            graphics.setColor(255,255, 0);
          else
             if (subScreen==5 && coins==1 && actionCounters[3]==5)
            graphics.setColor(255,255, 0);
        TextRenderer.setFontSize(1);
        TextRenderer.wrapText(mode, 30, 30, 2,data);
                TextRenderer.drawLines(graphics,20,screenHeight-35, 1,1);
    }
    public static int difficulty=1;

    static int delayLimit=150;
    public long[]scoreHistory;
    public int[]stats;
        public static int bankLimit=5000000;
        private int[]bonusFlags;
    public static int[]choiceFlags=new int[7];        public static int[]actionCounters=new int[7];        public static byte[]data=null;
        private int[]rankSteps;
        private int[]sideOffsets;
 }
