/**
 * Static shared settings and id constants. A ten-row table of seven ints each and a long list of
 * int ids are filled once by the static initializer. Settings such as soundVolume and
 * textLineCount are plain statics that other classes read and write directly: MidiPlayer reads
 * soundVolume each time it starts a track, and TextRenderer.drawLinesReverse overwrites
 * textLineCount on every call. Nothing here turns an id into text.
 */
public final class KeyCodes
{
    /**
     * Every row holds exactly seven values, so a column index from 0 to 6 is valid in any of the
     * ten rows.
     */
    static final int[][] keyTable;
    /**
     * All three start at 0 and change only when other code assigns them.
     */
    static int chosenLanguage = 0, language = 0, textTable = 0;
    static boolean slotE;
    /**
     * soundVolume becomes MidiPlayer's level as soundVolume * 15, so 0 to 6 give levels 0 to 90,
     * and 7 or more give 0. touchX and touchY are not set in the static initializer and start at
     * 0.
     */
    static int textLineCount = 0, soundVolume = 0, okText, backText, yesText, noText, loadingText, languageTitleText,
               languageNameText, soundPromptText, mainMenuText, prologueText, noSaveText, newGamePromptText,
               helpTopicText, helpPageText, gameNameText, rulesText, skipText, aboutText, quitPromptText,
               kimWelcomeText1, kimWelcomeText2, kimWelcomeText3, bossMeetingText1, bossMeetingText2, bossMeetingText3,
               bossMeetingText4, bossMeetingText5, bossMeetingText6, comeBackText, noDebtText, repayTooMuchText,
               partialRepayText, debtPaidText, firstBailoutText, secondBailoutText, sellStocksHintText, pokerEntryText,
               blackjackEntryText, blackjackEntryAfterPokerText, drawPokerEntryText, vipPokerEntryText,
               pokerRefusalText, vipBlackjackEntryText, vipDrawPokerEntryText, confirmPromptText, ageText, moneyText,
               stockUnitText, stocksText, debtText, quantityText, sellQuantityText, priceText, buyText, sellText,
               repayDebtText, repayAmountText, repayMoneyText, buyTitleText, sellTitleText, totalText, buyPromptText,
               sellPromptText, boughtText, marketSharesText, ownedAfterSaleText, buyFailedText, soldText,
               stockMarketText, profileNameText, repayNameText, endingText, returnToTitlePromptText, sellFailedText,
               leavePromptText, floorChangeText, betPromptText, betAmountText, drawPokerDealerText,
               drawPokerDealerStocksText, drawPokerPlayerText, drawPokerPlayerStocksText, drawPokerRevealText,
               drawPokerGreetingText, drawPokerStartText, drawPokerKeepText, drawPokerLeavePromptText,
               blackjackDealerText, blackjackDealerStocksText, blackjackPlayerText, blackjackPlayerStocksText,
               blackjackHandText, blackjackGreetingText, blackjackStartText, blackjackNaturalText,
               blackjackLeavePromptText, character0Text, character1Text, character2Text, character3Text,
               character4Text, character5Text, character6Text, character7Text, character8Text, character9Text,
               character10Text, pokerStartText, pokerSkipText, pokerLeavePromptText, pokerWaitText, characterNameText,
               portraitNameText, portraitAgeText, portraitMoneyText, portraitStocksText, portraitDebtText,
               table1LeavePromptText, touchX, touchY;

    /**
     * Runs once, on first use of the class, so keyTable and every id below are set before any
     * other code can read them.
     */
    static
    {
        keyTable = new int[][]
        {
            {
                -5, -6, -7, -1, -2, -3, -4
            },
            {
                -20, -21, -22, -1, -6, -2, -5
            },
            {
                20, 21, 22, 1, 6, 2, 5
            },
            {
                -26, -1, -4, -59, -60, -61, -62
            },
            {
                -5, -6, -7, -1, -2, -3, -4
            },
            {
                -5, -202, -203, -1, -2, -3, -4
            },
            {
                -5, -21, -22, -1, -2, -3, -4
            },
            {
                -5, -10, -11, -1, -2, -3, -4
            },
            {
                8, 21, 22, 1, 6, 2, 5
            },
            {
                -5, -7, -6, -1, -2, -3, -4
            }
        };
        // Ids rise from here to floorChangeText with gaps, such as 6 to 12 and 64 to 74; numbers
        // inside a gap belong to no named field.
        okText = 0;
        backText = 1;
        yesText = 2;
        noText = 3;
        loadingText = 4;
        languageTitleText = 5;
        languageNameText = 6;
        soundPromptText = 12;
        mainMenuText = 15;
        prologueText = 21;
        noSaveText = 24;
        newGamePromptText = 25;
        helpTopicText = 28;
        helpPageText = 33;
        gameNameText = 37;
        rulesText = 43;
        skipText = 49;
        aboutText = 50;
        quitPromptText = 51;
        kimWelcomeText1 = 52;
        kimWelcomeText2 = 53;
        kimWelcomeText3 = 54;
        bossMeetingText1 = 55;
        bossMeetingText2 = 56;
        bossMeetingText3 = 57;
        bossMeetingText4 = 58;
        bossMeetingText5 = 59;
        bossMeetingText6 = 60;
        comeBackText = 61;
        noDebtText = 62;
        repayTooMuchText = 63;
        partialRepayText = 64;
        debtPaidText = 74;
        firstBailoutText = 80;
        secondBailoutText = 86;
        sellStocksHintText = 90;
        pokerEntryText = 100;
        blackjackEntryText = 110;
        blackjackEntryAfterPokerText = 117;
        drawPokerEntryText = 122;
        vipPokerEntryText = 151;
        pokerRefusalText = 155;
        vipBlackjackEntryText = 158;
        vipDrawPokerEntryText = 169;
        confirmPromptText = 184;
        ageText = 186;
        moneyText = 187;
        stockUnitText = 188;
        stocksText = 189;
        debtText = 190;
        quantityText = 191;
        sellQuantityText = 192;
        priceText = 193;
        buyText = 194;
        sellText = 195;
        repayDebtText = 196;
        repayAmountText = 197;
        repayMoneyText = 198;
        buyTitleText = 199;
        sellTitleText = 200;
        totalText = 201;
        buyPromptText = 202;
        sellPromptText = 203;
        boughtText = 204;
        marketSharesText = 205;
        ownedAfterSaleText = 206;
        buyFailedText = 207;
        soldText = 208;
        stockMarketText = 209;
        profileNameText = 210;
        repayNameText = 211;
        endingText = 212;
        returnToTitlePromptText = 215;
        sellFailedText = 216;
        leavePromptText = 218;
        floorChangeText = 220;
        // Numbering restarts here and again at blackjackDealerText and character0Text, so equal
        // numbers recur under different names: betPromptText and languageTitleText are both 5, and
        // all three restarts include 10. A bare number does not tell which group it came from.
        betPromptText = 5;
        betAmountText = 9;
        drawPokerDealerText = 10;
        drawPokerDealerStocksText = 26;
        drawPokerPlayerText = 34;
        drawPokerPlayerStocksText = 50;
        drawPokerRevealText = 58;
        drawPokerGreetingText = 61;
        drawPokerStartText = 66;
        drawPokerKeepText = 67;
        drawPokerLeavePromptText = 68;
        // Within each group the ids ascend, so the blackjack ids run in order from 10 to 76.
        blackjackDealerText = 10;
        blackjackDealerStocksText = 28;
        blackjackPlayerText = 36;
        blackjackPlayerStocksText = 52;
        blackjackHandText = 60;
        blackjackGreetingText = 69;
        blackjackStartText = 74;
        blackjackNaturalText = 75;
        blackjackLeavePromptText = 76;
        // Character ids step by 5, 9 and 6, then by 7 each up to character10Text at 79;
        // pokerStartText follows at 87.
        character0Text = 10;
        character1Text = 15;
        character2Text = 24;
        character3Text = 30;
        character4Text = 37;
        character5Text = 44;
        character6Text = 51;
        character7Text = 58;
        character8Text = 65;
        character9Text = 72;
        character10Text = 79;
        pokerStartText = 87;
        pokerSkipText = 88;
        pokerLeavePromptText = 89;
        pokerWaitText = 90;
        characterNameText = 91;
        portraitNameText = 102;
        portraitAgeText = 103;
        portraitMoneyText = 104;
        portraitStocksText = 105;
        portraitDebtText = 106;
        // At 75 this value sits below pokerStartText and equals blackjackNaturalText, outside the
        // ascending order of this group.
        table1LeavePromptText = 75;
    }
}
