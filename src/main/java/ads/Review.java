/*
 * Holds a review text and star count with their accessors, and toString prints both with the
 * company in a bracketed form.
 */
package ads;

public class Review {

	private String review;
	private int numberOfStars;
	private String company;

	public void setReview(String review) {
		this.review = review;
	}

	@Override
	public String toString() {
		// Fields print in declaration order, each after its name and an equals sign.
		return new StringBuilder()
				.append("Review [review=")
				.append(review)
				.append(", numberOfStars=")
				.append(numberOfStars)
				.append(", company=")
				.append(company)
				.append("]")
				.toString();
	}

	public int getNumberOfStars() {
		return numberOfStars;
	}


	public void setNumberOfStars(int numberOfStars) {
		this.numberOfStars = numberOfStars;
	}


	public String getReview() {
		return review;
	}

}
