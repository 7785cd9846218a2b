package net.coinsapi.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for CoinsAPI: coin balances by UUID, kept in memory; an unknown player has 0. */
public class CoinsAPI {

    private static final Map<String, Integer> balances = new ConcurrentHashMap<>();

    public static int getCoins(String uuid) {
        return balances.getOrDefault(uuid, 0);
    }

    public static void setCoins(String uuid, int coins) {
        balances.put(uuid, coins);
        System.out.println("CoinsAPI: " + uuid + " has " + coins + " coins");
    }

    public static void addCoins(String uuid, int coins) {
        setCoins(uuid, getCoins(uuid) + coins);
    }

    public static void removeCoins(String uuid, int coins) {
        setCoins(uuid, getCoins(uuid) - coins);
    }
}
