/**
 * Turns touch coordinates into changes of menu and bet state held mostly in static fields of
 * GameCanvas and CardGame. handleTouch is the entry point: it chooses a handler by
 * GameCanvas.menuPage, and handleMenuTap and handleOptionTap are reached only through it.
 * handleDigitTap is called separately and reads the current scene's betState. Most rows use a
 * select-then-confirm scheme: the first tap stores the row index in choiceFlags[4], and a second
 * tap on the same row performs its action. All bounds are strict, so a tap exactly on an edge,
 * such as y == 170, matches no row.
 */
final class TouchHandler {
   GameCanvas game;
   boolean toggled = false;

   TouchHandler(GameCanvas game) {
      this.game = game;
   }

   /**
    * Two rows share x 61..179: the upper row (y 131..169) selects index 0 and changes volume, and
    * the lower row (y 171..209) selects index 1 and changes delay.
    */
   public final void handleOptionTap(int x, int y) {
      if(x > 60 && x < 180 && y > 170 && y < 210) {
         // A first tap only moves the selection to this row; the action runs only when the row is
         // already selected.
         if(GameCanvas.choiceFlags[4] != 1) {
            GameCanvas.choiceFlags[4] = 1;
         } else {
            GameCanvas.choiceFlags[4] = 1;


            GameCanvas.playSound(14);
            // The delay level counts down and wraps, giving 2, 1, 0, 2 on repeated confirms.
            if(--GameCanvas.delayLevel < 0) {
               GameCanvas.delayLevel = 2;
            }
         }
      } else if(x > 60 && x < 180 && y > 130 && y < 170) {
         if(GameCanvas.choiceFlags[4] != 0) {
            GameCanvas.choiceFlags[4] = 0;
         } else {
            GameCanvas.choiceFlags[4] = 0;

            // The volume counts up and wraps, giving 0 through 5 and then 0 again.
            if(++GameCanvas.volume > 5) {
               GameCanvas.volume = 0;
            }

            GameCanvas.playSound(14);
         }
      }

   }

   public final void handleMenuTap(int x, int y) {
      // In mode 0, five 20-pixel rows starting at y 125 select indices 0 to 4. Confirming any row
      // resets highlightIndex and switches to mode 1.
      if(GameCanvas.choiceMode == 0) {
         if(x > 40 && x < 200 && y > 125 && y < 145) {
            if(GameCanvas.choiceFlags[4] != 0) {
               GameCanvas.choiceFlags[4] = 0;
            } else {
               GameCanvas.choiceFlags[4] = 0;


               GameCanvas.playSound(14);
               GameCanvas.highlightIndex = 0;
               GameCanvas.choiceMode = 1;
            }
         } else if(x > 40 && x < 200 && y > 145 && y < 165) {
            if(GameCanvas.choiceFlags[4] != 1) {
               GameCanvas.choiceFlags[4] = 1;
            } else {
               GameCanvas.choiceFlags[4] = 1;


               GameCanvas.playSound(14);
               GameCanvas.highlightIndex = 0;
               GameCanvas.choiceMode = 1;
            }
         } else if(x > 40 && x < 200 && y > 165 && y < 185) {
            if(GameCanvas.choiceFlags[4] != 2) {
               GameCanvas.choiceFlags[4] = 2;
            } else {
               GameCanvas.choiceFlags[4] = 2;


               GameCanvas.playSound(14);
               GameCanvas.highlightIndex = 0;
               GameCanvas.choiceMode = 1;
            }
         } else if(x > 40 && x < 200 && y > 185 && y < 205) {
            if(GameCanvas.choiceFlags[4] != 3) {
               GameCanvas.choiceFlags[4] = 3;
            } else {
               GameCanvas.choiceFlags[4] = 3;


               GameCanvas.playSound(14);
               GameCanvas.highlightIndex = 0;
               GameCanvas.choiceMode = 1;
            }
         } else if(x > 40 && x < 200 && y > 205 && y < 225) {
            if(GameCanvas.choiceFlags[4] != 4) {
               GameCanvas.choiceFlags[4] = 4;
            } else {
               GameCanvas.choiceFlags[4] = 4;


               GameCanvas.playSound(14);
               GameCanvas.highlightIndex = 0;
               GameCanvas.choiceMode = 1;
            }
         }
      } else if(GameCanvas.choiceMode == 1 || GameCanvas.choiceMode == 2) {
         // In modes 1 and 2, every tap plays sound 13, even one that misses every control.
         GameCanvas.playSound(13);
         // Scroll arrows are ignored only when entry 4 is selected in mode 1. There, the sub-rows
         // below are used instead.
         if(GameCanvas.choiceFlags[4] != 4 || GameCanvas.choiceMode != 1) {
            if(x > 160 && x < 230 && y > 60 && y < 160) {
               GameCanvas.playSound(13);
               // The scroll offset in choiceFlags[5] is clamped to the range 0 to
               // getScrollLimit().
               if(--GameCanvas.choiceFlags[5] < 0) {
                  GameCanvas.choiceFlags[5] = 0;
               }
            } else if(x > 160 && x < 230 && y > 160 && y < 260) {
               GameCanvas.playSound(13);
               if(++GameCanvas.choiceFlags[5] > GameCanvas.getScrollLimit()) {
                  --GameCanvas.choiceFlags[5];
               }
            }
         }

         // Three 40-pixel sub-rows select highlightIndex 0 to 2, but only for entry 4 outside mode
         // 2. Confirming a row resets the scroll offset and enters mode 2.
         if(x > 40 && x < 200 && y > 104 && y < 144) {
            if(GameCanvas.choiceFlags[4] == 4 && GameCanvas.choiceMode != 2) {
               if(GameCanvas.highlightIndex != 0) {
                  GameCanvas.highlightIndex = 0;
               } else {


                  GameCanvas.playSound(14);
                  GameCanvas.choiceFlags[5] = 0;
                  GameCanvas.choiceMode = 2;
               }
            }
         } else if(x > 40 && x < 200 && y > 144 && y < 184) {
            if(GameCanvas.choiceFlags[4] == 4 && GameCanvas.choiceMode != 2) {
               if(GameCanvas.highlightIndex != 1) {
                  GameCanvas.highlightIndex = 1;
               } else {


                  GameCanvas.playSound(14);
                  GameCanvas.choiceFlags[5] = 0;
                  GameCanvas.choiceMode = 2;
               }
            }
         } else if(x > 40 && x < 200 && y > 184 && y < 224 && GameCanvas.choiceFlags[4] == 4 && GameCanvas.choiceMode != 2) {
            if(GameCanvas.highlightIndex != 2) {
               GameCanvas.highlightIndex = 2;
            } else {


               GameCanvas.playSound(14);
               GameCanvas.choiceFlags[5] = 0;
               GameCanvas.choiceMode = 2;
            }
         }
      }

   }

   public final void handleDigitTap(int x, int y) {
      if(game.currentScene.betState == 0) {
         // Taps are read as digits only while betState is 0 and inside the keypad area.
         if(x > 20 && x < 220 && y > 220 && y < 300) {
            // keypad of two rows with five digits each
            int digit;
            // Each column is 40 pixels wide and rows split at y 261. For example, x 110, y 270
            // falls in the third column of the lower row, giving digit 7.
            if(x > 20 && x < 60 && y > 220 && y < 261) {
               digit = 0;
            } else if(x > 60 && x < 100 && y > 220 && y < 261) {
               digit = 1;
            } else if(x > 100 && x < 140 && y > 220 && y < 261) {
               digit = 2;
            } else if(x > 140 && x < 180 && y > 220 && y < 261) {
               digit = 3;
            } else if(x > 180 && x < 220 && y > 220 && y < 261) {
               digit = 4;
            } else if(x > 20 && x < 60 && y > 261 && y < 300) {
               digit = 5;
            } else if(x > 60 && x < 100 && y > 261 && y < 300) {
               digit = 6;
            } else if(x > 100 && x < 140 && y > 261 && y < 300) {
               digit = 7;
            } else if(x > 140 && x < 180 && y > 261 && y < 300) {
               digit = 8;
            } else {
               if(x <= 180 || x >= 220 || y <= 261 || y >= 300) {
                  return;
               }

               digit = 9;
            }

            GameCanvas.playSound(20);
            game.currentScene.pendingBet = 0;
            // Digits are appended while the value is below 10 on floor 0, or below 100 otherwise,
            // so at most two or three digits are kept. On floor 0, the taps 3, 5, 2 give 3, then
            // 35, then 2.
            if(CardGame.betDigits == 0) {
               CardGame.betDigits = digit;
            } else if(CardGame.betDigits < (GameCanvas.floor == 0?10:100)) {
               CardGame.betDigits = CardGame.betDigits * 10 + digit;
            } else {
               CardGame.betDigits = digit;
            }
         }
      } else {

         // When betState is 1 or 2, any tap clears the entered digits and returns to entry state
         // 0.
         if(game.currentScene.betState == 1) {
            CardGame.betDigits = 0;
            game.currentScene.betState = 0;
         } else if(game.currentScene.betState == 2) {
            CardGame.betDigits = 0;
            game.currentScene.betState = 0;
         }
         return;
      }
   }

   public final void handleTouch(int x, int y) {
      // The menuPage value selects the handler: page 1 chooses one of four 21-pixel rows, pages 2
      // and 3 delegate, and page 4 has two buttons.
      if(GameCanvas.menuPage == 1) {
         if(x > 70 && x < 170 && y > 125 && y < 146) {
            GameCanvas.choiceFlags[3] = 0;
         } else if(x > 70 && x < 170 && y > 146 && y < 167) {
            GameCanvas.choiceFlags[3] = 1;
         } else if(x > 70 && x < 170 && y > 167 && y < 188) {
            GameCanvas.choiceFlags[3] = 2;
         } else if(x > 70 && x < 170 && y > 188 && y < 209) {
            GameCanvas.choiceFlags[3] = 3;
         }

         // Sound 14 plays on every page-1 tap, even one that misses the rows.
         GameCanvas.playSound(14);
      } else if(GameCanvas.menuPage == 2) {
         this.handleMenuTap(x, y);
      } else if(GameCanvas.menuPage == 3) {
         this.handleOptionTap(x, y);
      } else if(GameCanvas.menuPage == 4) {
         // While menuState is 2, page-4 taps are ignored. The left button sets that state, and the
         // right button returns to the menu.
         if(game.currentScene.menuState == 2) {
            return;
         }

         if(x > 70 && x < 120 && y > 190 && y < 215) {
            game.currentScene.menuState = 2;
         } else if(x > 120 && x < 170 && y > 190 && y < 215) {
            CardGame.goToMenu();
         }
      }

   }

}
