/*
 * Stand-in for libgojni, the native library of the gopenpgp bindings (com.torvolio.gopenpgp, go.Seq), which
 * gomobile builds from the Go OpenPGP library. Each native that the library's crypto (me.proton.core.crypto)
 * reaches is a trampoline into Java: com.torvolio.gopenpgp.standin.Go.call(name, self, args), loaded by the same
 * class loader as the binding class that called it, does the work (BouncyCastle for OpenPGP, SRP-6a, Kt for key transparency). go.Seq loads
 * one copy of this file per class loader, so the cached class below is always that loader's.
 */
#include <jni.h>
#include <stdarg.h>

static jclass go, object, boxLong, boxBool, boxInt;
static jmethodID call, longOf, boolOf, intOf, longValue, boolValue, intValue;

static int setup(JNIEnv *e) {
  if (go) return 1;
  jclass g = (*e)->FindClass(e, "com/torvolio/gopenpgp/standin/Go");
  if (!g) return 0;
  call = (*e)->GetStaticMethodID(e, g, "call", "(Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
  object = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Object"));
  boxLong = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Long"));
  boxBool = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Boolean"));
  boxInt = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "java/lang/Integer"));
  longOf = (*e)->GetStaticMethodID(e, boxLong, "valueOf", "(J)Ljava/lang/Long;");
  boolOf = (*e)->GetStaticMethodID(e, boxBool, "valueOf", "(Z)Ljava/lang/Boolean;");
  intOf = (*e)->GetStaticMethodID(e, boxInt, "valueOf", "(I)Ljava/lang/Integer;");
  longValue = (*e)->GetMethodID(e, boxLong, "longValue", "()J");
  boolValue = (*e)->GetMethodID(e, boxBool, "booleanValue", "()Z");
  intValue = (*e)->GetMethodID(e, boxInt, "intValue", "()I");
  go = (*e)->NewGlobalRef(e, g);
  return 1;
}

/* Go.call(name, self, {args...}); a Java exception it throws stays pending and reaches the caller. */
static jobject D(JNIEnv *e, const char *name, jobject self, int n, ...) {
  if (!setup(e)) return NULL;
  jobjectArray args = (*e)->NewObjectArray(e, n, object, NULL);
  va_list ap;
  va_start(ap, n);
  for (int i = 0; i < n; i++) (*e)->SetObjectArrayElement(e, args, i, va_arg(ap, jobject));
  va_end(ap);
  jstring jname = (*e)->NewStringUTF(e, name);
  jobject r = (*e)->CallStaticObjectMethod(e, go, call, jname, self, args);
  (*e)->DeleteLocalRef(e, jname);
  (*e)->DeleteLocalRef(e, args);
  return r;
}

static jobject J(JNIEnv *e, jlong v) { return setup(e) ? (*e)->CallStaticObjectMethod(e, boxLong, longOf, v) : NULL; }
static jobject I(JNIEnv *e, jint v) { return setup(e) ? (*e)->CallStaticObjectMethod(e, boxInt, intOf, v) : NULL; }
static jlong uJ(JNIEnv *e, jobject o) { return o ? (*e)->CallLongMethod(e, o, longValue) : 0; }
static jboolean uZ(JNIEnv *e, jobject o) { return o ? (*e)->CallBooleanMethod(e, o, boolValue) : JNI_FALSE; }
static jint uI(JNIEnv *e, jobject o) { return o ? (*e)->CallIntMethod(e, o, intValue) : 0; }

#define CAT(a, b) a##b
#define FN(ret, name) JNIEXPORT ret JNICALL CAT(Java_, name)
typedef JNIEnv E;
typedef jobject O;

/* go.Seq */
FN(void, go_Seq_incGoObjectRef)(E *e, jclass c, jint r) { D(e, "Seq.incGoObjectRef", NULL, 1, I(e, r)); }
FN(void, go_Seq_destroyRef)(E *e, jclass c, jint r) { D(e, "Seq.destroyRef", NULL, 1, I(e, r)); }

/* crypto */
#define C(name) com_torvolio_gopenpgp_crypto_##name
FN(O, C(Crypto_generateKey))(E *e, jclass c, O name, O email, O type, jlong bits) { return D(e, "Crypto.generateKey", NULL, 4, name, email, type, J(e, bits)); }
FN(O, C(Crypto_generateSessionKey))(E *e, jclass c) { return D(e, "Crypto.generateSessionKey", NULL, 0); }
FN(O, C(Crypto_randomToken))(E *e, jclass c, jlong size) { return D(e, "Crypto.randomToken", NULL, 1, J(e, size)); }

FN(jint, C(Key__1_1NewKey))(E *e, jclass c, O bin) { return uI(e, D(e, "Key.__NewKey", NULL, 1, bin)); }
FN(jint, C(Key__1_1NewKeyFromArmored))(E *e, jclass c, O armored) { return uI(e, D(e, "Key.__NewKeyFromArmored", NULL, 1, armored)); }
FN(O, C(Key_unlock))(E *e, O self, O pass) { return D(e, "Key.unlock", self, 1, pass); }
FN(O, C(Key_lock))(E *e, O self, O pass) { return D(e, "Key.lock", self, 1, pass); }
FN(O, C(Key_armor))(E *e, O self) { return D(e, "Key.armor", self, 0); }
FN(O, C(Key_serialize))(E *e, O self) { return D(e, "Key.serialize", self, 0); }
FN(O, C(Key_getArmoredPublicKey))(E *e, O self) { return D(e, "Key.getArmoredPublicKey", self, 0); }
FN(O, C(Key_getFingerprint))(E *e, O self) { return D(e, "Key.getFingerprint", self, 0); }
FN(jboolean, C(Key_isLocked))(E *e, O self) { return uZ(e, D(e, "Key.isLocked", self, 0)); }
FN(jboolean, C(Key_isPrivate))(E *e, O self) { return uZ(e, D(e, "Key.isPrivate", self, 0)); }

FN(jint, C(KeyRing__1_1NewKeyRing))(E *e, jclass c, O key) { return uI(e, D(e, "KeyRing.__NewKeyRing", NULL, 1, key)); }
FN(void, C(KeyRing_addKey))(E *e, O self, O key) { D(e, "KeyRing.addKey", self, 1, key); }
FN(O, C(KeyRing_getFirstKeyID))(E *e, O self) { return D(e, "KeyRing.getFirstKeyID", self, 0); }
FN(O, C(KeyRing_encrypt))(E *e, O self, O plain, O signer) { return D(e, "KeyRing.encrypt", self, 2, plain, signer); }
FN(O, C(KeyRing_decrypt))(E *e, O self, O msg, O verifier, jlong t) { return D(e, "KeyRing.decrypt", self, 3, msg, verifier, J(e, t)); }
FN(O, C(KeyRing_signDetached))(E *e, O self, O plain) { return D(e, "KeyRing.signDetached", self, 1, plain); }
FN(void, C(KeyRing_verifyDetached))(E *e, O self, O plain, O sig, jlong t) { D(e, "KeyRing.verifyDetached", self, 3, plain, sig, J(e, t)); }
FN(O, C(KeyRing_encryptSessionKey))(E *e, O self, O sk) { return D(e, "KeyRing.encryptSessionKey", self, 1, sk); }
FN(O, C(KeyRing_decryptSessionKey))(E *e, O self, O packet) { return D(e, "KeyRing.decryptSessionKey", self, 1, packet); }

FN(jint, C(PlainMessage__1_1NewPlainMessage))(E *e, jclass c, O data) { return uI(e, D(e, "PlainMessage.__NewPlainMessage", NULL, 1, data)); }
FN(jint, C(PlainMessage__1_1NewPlainMessageFromString))(E *e, jclass c, O text) { return uI(e, D(e, "PlainMessage.__NewPlainMessageFromString", NULL, 1, text)); }
FN(O, C(PlainMessage_getBinary))(E *e, O self) { return D(e, "PlainMessage.getBinary", self, 0); }
FN(O, C(PlainMessage_getString))(E *e, O self) { return D(e, "PlainMessage.getString", self, 0); }

FN(jint, C(PGPMessage__1_1NewPGPMessage))(E *e, jclass c, O data) { return uI(e, D(e, "PGPMessage.__NewPGPMessage", NULL, 1, data)); }
FN(jint, C(PGPMessage__1_1NewPGPMessageFromArmored))(E *e, jclass c, O armored) { return uI(e, D(e, "PGPMessage.__NewPGPMessageFromArmored", NULL, 1, armored)); }
FN(O, C(PGPMessage_getBinary))(E *e, O self) { return D(e, "PGPMessage.getBinary", self, 0); }
FN(O, C(PGPMessage_getArmored))(E *e, O self) { return D(e, "PGPMessage.getArmored", self, 0); }

FN(jint, C(PGPSignature__1_1NewPGPSignature))(E *e, jclass c, O data) { return uI(e, D(e, "PGPSignature.__NewPGPSignature", NULL, 1, data)); }
FN(jint, C(PGPSignature__1_1NewPGPSignatureFromArmored))(E *e, jclass c, O armored) { return uI(e, D(e, "PGPSignature.__NewPGPSignatureFromArmored", NULL, 1, armored)); }
FN(O, C(PGPSignature_getBinary))(E *e, O self) { return D(e, "PGPSignature.getBinary", self, 0); }
FN(O, C(PGPSignature_getArmored))(E *e, O self) { return D(e, "PGPSignature.getArmored", self, 0); }

FN(jint, C(SessionKey__1_1NewSessionKeyFromToken))(E *e, jclass c, O key, O algo) { return uI(e, D(e, "SessionKey.__NewSessionKeyFromToken", NULL, 2, key, algo)); }
FN(O, C(SessionKey_encrypt))(E *e, O self, O plain) { return D(e, "SessionKey.encrypt", self, 1, plain); }
FN(O, C(SessionKey_decrypt))(E *e, O self, O data) { return D(e, "SessionKey.decrypt", self, 1, data); }
FN(O, C(SessionKey_getKey))(E *e, O self) { return D(e, "SessionKey.getKey", self, 0); }
FN(O, C(SessionKey_getAlgo))(E *e, O self) { return D(e, "SessionKey.getAlgo", self, 0); }

FN(jlong, C(SignatureVerificationError_getStatus))(E *e, O self) { return uJ(e, D(e, "SignatureVerificationError.getStatus", self, 0)); }
FN(O, C(SignatureVerificationError_getMessage))(E *e, O self) { return D(e, "SignatureVerificationError.getMessage", self, 0); }

/* helper */
#define H(name) com_torvolio_gopenpgp_helper_##name
FN(O, H(Helper_decryptExplicitVerify))(E *e, jclass c, O msg, O keys, O verifier, jlong t) { return D(e, "Helper.decryptExplicitVerify", NULL, 4, msg, keys, verifier, J(e, t)); }
FN(O, H(ExplicitVerifyMessage_getMessage))(E *e, O self) { return D(e, "ExplicitVerifyMessage.getMessage", self, 0); }
FN(O, H(ExplicitVerifyMessage_getSignatureVerificationError))(E *e, O self) { return D(e, "ExplicitVerifyMessage.getSignatureVerificationError", self, 0); }

/* srp */
#define S(name) com_torvolio_gopenpgp_srp_##name
FN(O, S(Srp_argon2PreimageChallenge))(E *e, jclass c, O challenge) { return D(e, "Srp.argon2PreimageChallenge", NULL, 1, challenge); }
FN(jint, S(Auth__1_1NewAuth))(E *e, jclass c, jlong version, O user, O pass, O salt, O modulus, O ephemeral) { return uI(e, D(e, "Auth.__NewAuth", NULL, 6, J(e, version), user, pass, salt, modulus, ephemeral)); }
FN(O, S(Auth_generateProofs))(E *e, O self, jlong bits) { return D(e, "Auth.generateProofs", self, 1, J(e, bits)); }
FN(O, S(Auth_generateVerifier))(E *e, O self, jlong bits) { return D(e, "Auth.generateVerifier", self, 1, J(e, bits)); }
FN(O, S(Proofs_getClientProof))(E *e, O self) { return D(e, "Proofs.getClientProof", self, 0); }
FN(O, S(Proofs_getClientEphemeral))(E *e, O self) { return D(e, "Proofs.getClientEphemeral", self, 0); }
FN(O, S(Proofs_getExpectedServerProof))(E *e, O self) { return D(e, "Proofs.getExpectedServerProof", self, 0); }
FN(jint, S(Server__1_1NewServer))(E *e, jclass c, O modulus, O verifier, jlong bits) { return uI(e, D(e, "Server.__NewServer", NULL, 3, modulus, verifier, J(e, bits))); }
FN(O, S(Server_generateChallenge))(E *e, O self) { return D(e, "Server.generateChallenge", self, 0); }
FN(O, S(Server_verifyProofs))(E *e, O self, O ephemeral, O proof) { return D(e, "Server.verifyProofs", self, 2, ephemeral, proof); }
FN(jboolean, S(Server_isCompleted))(E *e, O self) { return uZ(e, D(e, "Server.isCompleted", self, 0)); }
FN(O, S(Server_getSharedSession))(E *e, O self) { return D(e, "Server.getSharedSession", self, 0); }

/* ktclient */
#define K(name) com_torvolio_gopenpgp_ktclient_##name
FN(void, K(Ktclient__1init))(E *e, jclass c) { D(e, "Ktclient._init", NULL, 0); }
FN(O, K(Ktclient_newEpoch))(E *e, jclass c, jlong id, O prev, O cert, jlong issuer, O tree, O chain, jlong t) { return D(e, "Ktclient.newEpoch", NULL, 7, J(e, id), prev, cert, J(e, issuer), tree, chain, J(e, t)); }
FN(jint, K(Epoch__1_1NewEpoch))(E *e, jclass c, jlong id, O prev, O cert, jlong issuer, O tree, O chain, jlong t) { return uI(e, D(e, "Epoch.__NewEpoch", NULL, 7, J(e, id), prev, cert, J(e, issuer), tree, chain, J(e, t))); }
FN(O, K(Ktclient_newInsertionProof))(E *e, jclass c, jlong type, jlong rev, O vrf, O n) { return D(e, "Ktclient.newInsertionProof", NULL, 4, J(e, type), J(e, rev), vrf, n); }
FN(jint, K(InsertionProof__1_1NewInsertionProof))(E *e, jclass c, jlong type, jlong rev, O vrf, O n) { return uI(e, D(e, "InsertionProof.__NewInsertionProof", NULL, 4, J(e, type), J(e, rev), vrf, n)); }
FN(jlong, K(Ktclient_verifyEpoch))(E *e, jclass c, O epoch, O issuer, jlong id) { return uJ(e, D(e, "Ktclient.verifyEpoch", NULL, 3, epoch, issuer, J(e, id))); }
FN(void, K(Ktclient_verifyInsertionProof))(E *e, jclass c, O tree, O prev, O chain, O email, O proof) { D(e, "Ktclient.verifyInsertionProof", NULL, 5, tree, prev, chain, email, proof); }
FN(jint, K(Neighbours__1_1New))(E *e, jclass c) { return uI(e, D(e, "Neighbours.__New", NULL, 0)); }
FN(void, K(Neighbours_setNeighbour))(E *e, O self, jlong i, O hash) { D(e, "Neighbours.setNeighbour", self, 2, J(e, i), hash); }
FN(jlong, K(Epoch_getEpochID))(E *e, O self) { return uJ(e, D(e, "Epoch.getEpochID", self, 0)); }
FN(void, K(Epoch_setEpochID))(E *e, O self, jlong v) { D(e, "Epoch.setEpochID", self, 1, J(e, v)); }
FN(O, K(Epoch_getPreviousChainHash))(E *e, O self) { return D(e, "Epoch.getPreviousChainHash", self, 0); }
FN(void, K(Epoch_setPreviousChainHash))(E *e, O self, O v) { D(e, "Epoch.setPreviousChainHash", self, 1, v); }
FN(O, K(Epoch_getCertificateChain))(E *e, O self) { return D(e, "Epoch.getCertificateChain", self, 0); }
FN(void, K(Epoch_setCertificateChain))(E *e, O self, O v) { D(e, "Epoch.setCertificateChain", self, 1, v); }
FN(jlong, K(Epoch_getCertificateIssuer))(E *e, O self) { return uJ(e, D(e, "Epoch.getCertificateIssuer", self, 0)); }
FN(void, K(Epoch_setCertificateIssuer))(E *e, O self, jlong v) { D(e, "Epoch.setCertificateIssuer", self, 1, J(e, v)); }
FN(O, K(Epoch_getTreeHash))(E *e, O self) { return D(e, "Epoch.getTreeHash", self, 0); }
FN(void, K(Epoch_setTreeHash))(E *e, O self, O v) { D(e, "Epoch.setTreeHash", self, 1, v); }
FN(O, K(Epoch_getChainHash))(E *e, O self) { return D(e, "Epoch.getChainHash", self, 0); }
FN(void, K(Epoch_setChainHash))(E *e, O self, O v) { D(e, "Epoch.setChainHash", self, 1, v); }
FN(jlong, K(Epoch_getCertificateTime))(E *e, O self) { return uJ(e, D(e, "Epoch.getCertificateTime", self, 0)); }
FN(void, K(Epoch_setCertificateTime))(E *e, O self, jlong v) { D(e, "Epoch.setCertificateTime", self, 1, J(e, v)); }
FN(jlong, K(InsertionProof_getProofType))(E *e, O self) { return uJ(e, D(e, "InsertionProof.getProofType", self, 0)); }
FN(void, K(InsertionProof_setProofType))(E *e, O self, jlong v) { D(e, "InsertionProof.setProofType", self, 1, J(e, v)); }
FN(jlong, K(InsertionProof_getRevision))(E *e, O self) { return uJ(e, D(e, "InsertionProof.getRevision", self, 0)); }
FN(void, K(InsertionProof_setRevision))(E *e, O self, jlong v) { D(e, "InsertionProof.setRevision", self, 1, J(e, v)); }
FN(O, K(InsertionProof_getVRFProofHex))(E *e, O self) { return D(e, "InsertionProof.getVRFProofHex", self, 0); }
FN(void, K(InsertionProof_setVRFProofHex))(E *e, O self, O v) { D(e, "InsertionProof.setVRFProofHex", self, 1, v); }
