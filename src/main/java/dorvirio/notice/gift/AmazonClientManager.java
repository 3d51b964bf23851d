package dorvirio.notice.gift;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.s3.AmazonS3Client;

import java.util.Arrays;
import java.util.List;

/**
 * Hands out the DynamoDB client for the endpoint and credentials that res/values/servers.xml
 * names. The client is made on first use, so making a manager costs nothing.
 */
public class AmazonClientManager {
    private static final List<String> AUTH_ERRORS = Arrays.asList("IncompleteSignature",
            "InvalidSignatureException", "MissingAuthenticationToken", "UnrecognizedClientException",
            "InvalidClientTokenId", "ExpiredTokenException", "AccessDeniedException");

    private Context context;
    private AmazonDynamoDBClient ddbClient;

    public AmazonClientManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized AmazonDynamoDBClient ddb() {
        if (ddbClient == null) {
            ddbClient = new AmazonDynamoDBClient(credentials(context));
            ddbClient.setEndpoint(context.getString(R.string.dynamodb_endpoint));
        }
        return ddbClient;
    }

    /** Drops the client, and so the credentials it holds, when the server refused them. */
    public synchronized boolean wipeCredentialsOnAuthError(AmazonServiceException ex) {
        if (ex.getStatusCode() == 403 || AUTH_ERRORS.contains(ex.getErrorCode())) {
            ddbClient = null;
            return true;
        }
        return false;
    }

    static AWSCredentials credentials(Context context) {
        return new BasicAWSCredentials(context.getString(R.string.aws_access_key_id),
                context.getString(R.string.aws_secret_key));
    }

    /** An S3 client for the endpoint and credentials of servers.xml. */
    static AmazonS3Client s3(Context context) {
        AmazonS3Client s3 = new AmazonS3Client(credentials(context),
                new ClientConfiguration().withSignerOverride("S3SignerType"));
        s3.setEndpoint(context.getString(R.string.s3_endpoint));
        return s3;
    }
}
