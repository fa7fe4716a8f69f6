package ads;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Singleton that hold and manages weights of cards.
 * Cards gathered highest score (i.e cards that contain rich content and reported a high user interaction rate)
 * will get priority over cards that are less likely to interact / time on screen
 */
public class CardsAiStore {

    /**
     * The lock guards only creation of the singleton. Access to scores and seenCards is not
     * synchronized.
     */
    private static ReentrantLock lock = new ReentrantLock();
    private static CardsAiStore instance;

    private Map<Integer, Double> scores = new HashMap<>();
    private ArrayList<Integer> seenCards = new ArrayList<>();

    private Context context;

    /**
     * Load then decay, so every new process start divides the stored scores once. The decayed
     * values reach disk only on the next saveScores call.
     */
    private CardsAiStore(Context context) {
        this.context = context;
        loadScores();
        decayScores();
    }

    /**
     * Loads the previous results
     */
    private void loadScores() {
        // On first run the file does not exist. The IOException is logged and scores stays an
        // empty map.
        File dir = context.getDir("data", Context.MODE_PRIVATE);
        File file = new File(dir, "map");

        try (FileInputStream in = new FileInputStream(file)) {
            ObjectInputStream inputStream = new ObjectInputStream(in);

            this.scores = (Map<Integer, Double>) inputStream.readObject();

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static CardsAiStore getInstance(Context context) {
        lock.lock();

        if (instance == null) {
            instance = new CardsAiStore(context);
        }

        lock.unlock();

        return instance;
    }

    /**
     * Saves the scores to a file.
     */
    public void saveScores() {
        File dir = context.getDir("data", Context.MODE_PRIVATE);
        File file = new File(dir, "map");

        try (FileOutputStream out = new FileOutputStream(file)) {
            ObjectOutputStream outputStream = new ObjectOutputStream(out);

            outputStream.writeObject(this.scores);

            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the seen cards list and saves the scores
     */
    public void clearSeen() {
        // Clearing seenCards lets each card earn the interaction bonus again.
        seenCards.clear();
        saveScores();
    }


    /**
     * Called whenever a user interacts with a card, allows the algorithm to learn
     * which cards are the most interacted and prioritise them
     *
     * @param cardId Id of the card that was interacted with
     */
    public void reportInteraction(int cardId) {
        // A card is counted once per session, until clearSeen runs. Each counted interaction adds
        // 2.0 to its score.
        if (seenCards.contains(cardId)) {
            Logger.log("CardsAI", "reportInteraction: Already intercated in current session.");
            return;
        }

        seenCards.add(cardId);

        Logger.log("CardsAI", "reportInteraction: Interaction recorded " + cardId);

        if (!scores.containsKey(cardId)) {
            scores.put(cardId, 2.0);
        } else {
            double score = scores.get(cardId);
            scores.put(cardId, score + 2.0);
        }
    }

    /**
     * Time in milliseconds
     */
    private double maxTime = 5000;
    private double maxReward = 0.8;
    private double factor = -0.2;

    public void reportTimeOnScreen(int cardId, long millis) {
        // Apply some stats
        double minToMax = (double) Math.min((long) maxTime, millis) / maxTime; // limit time to maxTime and create a ratio
        double reward = ((Math.abs(factor) + maxReward) * minToMax) + factor;

        Logger.log("CardsAI", "reportTimeOnScreen: " + cardId + " get a reward of " + reward);

        // An unknown card starts at 0, so a short first view can leave it with a negative score.
        double score = 0;
        if (scores.containsKey(cardId)) {
            score = scores.get(cardId);
        } else {
            Logger.log("CardsAI", "report card shown " + cardId);
        }
        scores.put(cardId, score + reward);

    }


    private double decayRatio = 1.3;

    public void decayScores() {
        // Strategy is to repeatedly lower old cards to let newer set on top. This function is ran every startup and decrease total score by about 25% every boot,
        //just to make newer card getting to top of list in case of low interaction / time on screen
        for (Map.Entry<Integer, Double> entry : scores.entrySet()) {
            // Dividing by 1.3 keeps about 76.9 percent of the score, for example 10.0 becomes
            // about 7.69. Updating through entry.setValue is allowed while iterating.
            double newValue = entry.getValue() / decayRatio;
            entry.setValue(newValue);
        }
    }
}
