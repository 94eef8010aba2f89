public final class KeyCodes
{
    static final int[][] keyTable;
    static int chosenLanguage = 0, language = 0, textTable = 0;
    static boolean slotE;
    static int textLineCount = 0, soundVolume = 0, slotH, slotI, slotJ, slotK, slotL, slotM, slotN, slotO, slotP,
               slotQ, slotR, slotS, slotT, slotU, slotV, slotW, slotX, slotY, slotZ, slotA,
               slotBig, slotCC, slotDD, slotEE, slotFF, slotGG, slotHH, slotII, slotJJ, slotKK, slotLL,
               slotMM, slotNN, slotOO, slotPP, slotQQ, slotRR, slotSS, slotTT, slotUU, slotVV, slotWW,
               slotXX, slotYY, slotZZ, slotAa, slotAb, slotAc, slotAd, slotAe, slotAf, slotAg, slotAh,
               slotAi, slotAj, slotAk, slotAl, slotAm, slotAn, slotAo, slotAp, slotAq, slotAr, slotAs,
               slotAt, slotAu, slotAv, slotAw, slotAx, slotAy, slotAz, slotAAa, slotABa, slotACa,
               slotADa, slotAEa, slotAFa, slotAGa, slotAHa, slotAIa, slotAJa, slotAKa, slotALa, slotAMa,
               slotANa, slotAOa, slotAPa, slotAQa, slotARa, slotASa, slotATa, slotAUa, slotAVa, slotAWa,
               slotAXa, slotAYa, slotAZa, slotBa, slotBb, slotBc, slotBd, slotBe, slotBf, slotBg, slotBh,
               slotBi, slotBj, slotBk, slotBl, slotBm, slotBn, slotBo, slotBp, slotBq, slotBr, slotBs,
               slotBt, slotBu, touchX, touchY;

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
        slotH = 0;
        slotI = 1;
        slotJ = 2;
        slotK = 3;
        slotL = 4;
        slotM = 5;
        slotN = 6;
        slotO = 12;
        slotP = 15;
        slotQ = 21;
        slotR = 24;
        slotS = 25;
        slotT = 28;
        slotU = 33;
        slotV = 37;
        slotW = 43;
        slotX = 49;
        slotY = 50;
        slotZ = 51;
        slotA = 52;
        slotBig = 53;
        slotCC = 54;
        slotDD = 55;
        slotEE = 56;
        slotFF = 57;
        slotGG = 58;
        slotHH = 59;
        slotII = 60;
        slotJJ = 61;
        slotKK = 62;
        slotLL = 63;
        slotMM = 64;
        slotNN = 74;
        slotOO = 80;
        slotPP = 86;
        slotQQ = 90;
        slotRR = 100;
        slotSS = 110;
        slotTT = 117;
        slotUU = 122;
        slotVV = 151;
        slotWW = 155;
        slotXX = 158;
        slotYY = 169;
        slotZZ = 184;
        slotAa = 186;
        slotAb = 187;
        slotAc = 188;
        slotAd = 189;
        slotAe = 190;
        slotAf = 191;
        slotAg = 192;
        slotAh = 193;
        slotAi = 194;
        slotAj = 195;
        slotAk = 196;
        slotAl = 197;
        slotAm = 198;
        slotAn = 199;
        slotAo = 200;
        slotAp = 201;
        slotAq = 202;
        slotAr = 203;
        slotAs = 204;
        slotAt = 205;
        slotAu = 206;
        slotAv = 207;
        slotAw = 208;
        slotAx = 209;
        slotAy = 210;
        slotAz = 211;
        slotAAa = 212;
        slotABa = 215;
        slotACa = 216;
        slotADa = 218;
        slotAEa = 220;
        slotAFa = 5;
        slotAGa = 9;
        slotAHa = 10;
        slotAIa = 26;
        slotAJa = 34;
        slotAKa = 50;
        slotALa = 58;
        slotAMa = 61;
        slotANa = 66;
        slotAOa = 67;
        slotAPa = 68;
        slotAQa = 10;
        slotARa = 28;
        slotASa = 36;
        slotATa = 52;
        slotAUa = 60;
        slotAVa = 69;
        slotAWa = 74;
        slotAXa = 75;
        slotAYa = 76;
        slotAZa = 10;
        slotBa = 15;
        slotBb = 24;
        slotBc = 30;
        slotBd = 37;
        slotBe = 44;
        slotBf = 51;
        slotBg = 58;
        slotBh = 65;
        slotBi = 72;
        slotBj = 79;
        slotBk = 87;
        slotBl = 88;
        slotBm = 89;
        slotBn = 90;
        slotBo = 91;
        slotBp = 102;
        slotBq = 103;
        slotBr = 104;
        slotBs = 105;
        slotBt = 106;
        slotBu = 75;
    }
}
