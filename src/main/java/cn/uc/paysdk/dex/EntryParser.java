package cn.uc.paysdk.dex;

public class EntryParser {
    public static class Entry {
    }
}
