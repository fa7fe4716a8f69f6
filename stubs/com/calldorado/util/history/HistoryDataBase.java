// Stand-in for the caller-ID SDK's version history database (not served by any registry): the
// entries kept in memory.
package com.calldorado.util.history;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataBase {
  private final Dao dao = new Dao();

  public Dao historyDao() {
    return dao;
  }

  public void clearAllTables() {
    dao.entries.clear();
  }

  public static class Dao {
    final List<HistoryModel> entries = new ArrayList<>();

    public String findKey(String key) {
      for (HistoryModel entry : entries) if (entry.key.equals(key)) return entry.key;
      return null;
    }

    public void insert(HistoryModel model) {
      entries.add(model);
    }

    public List<HistoryModel> getAll() {
      return new ArrayList<>(entries);
    }
  }
}
