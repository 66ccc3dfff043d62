/*
 * Fills a five-slot table once, when the class loads, giving each of five fields of the a_3 type a
 * case number from 1 to 5. Each field is read inside its own try block. A field missing at run
 * time raises NoSuchFieldError and leaves its slot at 0.
 */
package com.selsavex.zixun;

/**
 * Switch case numbers for the fields of the agent's {@code a_3} type.
 */
public final class EnumOrdinalMap {

    public static final int[] ordinalMapping;

    static {
        com.welvilio.agent.y.a_2.a_3.a();
        ordinalMapping = new int[5];
        try {
            int value = com.welvilio.agent.y.a_2.a_3.a;
            ordinalMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.welvilio.agent.y.a_2.a_3.b;
            ordinalMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.welvilio.agent.y.a_2.a_3.c;
            ordinalMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.welvilio.agent.y.a_2.a_3.d;
            ordinalMapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            int value = com.welvilio.agent.y.a_2.a_3.e;
            ordinalMapping[4] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
